/*
 * Stand-in for the data of a renamed kotlinx.serialization class serializer, named by
 * app.callback.DispatchLambda: the annotations its descriptor carries.
 */
package app.serialization

class ClassSerializerHolder(val annotations: List<Annotation> = emptyList())

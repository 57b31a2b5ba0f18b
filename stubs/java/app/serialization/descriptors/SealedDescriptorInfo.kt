/*
 * Stand-in for kotlinx.serialization's renamed sealed-class descriptor data, named by
 * app.callback.DispatchLambda: the subclasses' names and their descriptors, index for index.
 */
package app.serialization.descriptors

import kotlinx.serialization.descriptors.SerialDescriptor

class SealedDescriptorInfo(val names: Array<String>, val descriptors: Array<SerialDescriptor>)

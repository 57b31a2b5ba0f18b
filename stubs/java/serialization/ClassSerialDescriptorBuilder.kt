/*
 * Stand-in for kotlinx.serialization's class-descriptor builder under the name that
 * app.util2.AppUtils calls (the library's constructor is internal): the descriptor's serial name
 * and the names of the elements added to it.
 */
package serialization

class ClassSerialDescriptorBuilder(val serialName: String) {
    val elementNames: MutableList<String> = ArrayList()
}

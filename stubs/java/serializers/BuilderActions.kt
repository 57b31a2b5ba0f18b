/*
 * Stand-in for kotlinx.serialization's renamed builder lambdas under the name that
 * app.util2.AppUtils calls: kind 2 is the empty builder action (a descriptor with no elements).
 */
package serializers

import serialization.ClassSerialDescriptorBuilder

class BuilderActions(private val kind: Int) : (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {}
}

/*
 * Stand-in for kotlinx.serialization's class kind under the name that app.util2.AppUtils calls:
 * the library's public StructureKind.CLASS.
 */
package serialization

import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind

object ClassKind {
    @JvmField
    val INSTANCE: SerialKind = StructureKind.CLASS
}

/*
 * Bundles the header defaults, the cue list and the attribute sets keyed by id.
 */
package subtitle

data class SrtFile(
    val attributes: SrtAttributes,
    val entries: ArrayList<SrtEntry>,
    val attributesMap: Map<Int, SrtAttributes>
) {
    var source: String = ""
}

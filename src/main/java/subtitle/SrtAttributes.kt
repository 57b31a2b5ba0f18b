/*
 * Holds subtitle styling defaults: font size, color, stroke color with a number, bold, italics,
 * gravity and a display region.
 */
package subtitle

data class SrtAttributes(
    val fontSize: Int? = 18,
    val fontColor: String? = "#ffffff",
    val fontStroke: Pair<String, Double>? = Pair("#000000", 1.5),
    val fontBold: Boolean = false,
    val fontItalics: Boolean = false,
    val fontGravity: Int = 0,

    val region: SrtRegion? = SrtRegion(72.0, 995.0, 72.0 + 576.0, 0.0)
)

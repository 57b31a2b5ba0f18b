/*
 * Hands a screen's current series to whoever asks for it. The kind tells the screen that gives it
 * (4: the for-you feed's page in front).
 */
package action

import com.fenlevel.network.data.Series

class SeriesCallback(val series: Series?, val kind: Int) : () -> Series? {
    override fun invoke(): Series? = series
}

package image

import app.codec.AbstractDecoder
import com.tormelin.common.data.IDrawablePullover

/** The app's image loader (AbstractDecoder makes it once), under the names that screens ask for it by. */
object ImageLoader {
    @JvmStatic
    fun getDrawablePullover(): IDrawablePullover = AbstractDecoder.getDrawablePullover()!!

    @JvmStatic
    fun getInstance(): IDrawablePullover = getDrawablePullover()

    @JvmStatic
    fun getLoader(): IDrawablePullover = getDrawablePullover()

    @JvmStatic
    fun getPullover(): IDrawablePullover = getDrawablePullover()
}

/** The app's image loader. */
fun getDrawablePullover(): IDrawablePullover = ImageLoader.getDrawablePullover()

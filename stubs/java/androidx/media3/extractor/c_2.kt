/*
 * Stand-in for a class that R8 made (outlined code, or the default methods of an interface) and put into
 * this package, which the code calls under this name; no artifact holds it: the default
 * methods of media3's ExtractorsFactory: the extractors for a uri and headers (a) are the
 * factory's own, the text and subtitle settings (b, c) leave the factory as it is, d() is the
 * empty factory's (no extractors).
 */
package androidx.media3.extractor

import android.net.Uri
import androidx.media3.extractor.text.SubtitleParser

object c_2 {
    @JvmStatic
    fun a(factory: ExtractorsFactory, uri: Uri, headers: Map<String, List<String>>?): Array<Extractor> =
        factory.createExtractors()

    @JvmStatic
    fun b(factory: ExtractorsFactory, enabled: Boolean): ExtractorsFactory = factory

    @JvmStatic
    fun c(factory: ExtractorsFactory, parserFactory: SubtitleParser.Factory): ExtractorsFactory = factory

    @JvmStatic
    fun d(): Array<Extractor> = emptyArray()
}

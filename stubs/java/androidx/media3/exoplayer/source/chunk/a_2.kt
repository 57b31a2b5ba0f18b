/*
 * Stand-in for a class that R8 made (outlined code, or the default methods of an interface) and put into
 * this package, which the code calls under this name; no artifact holds it: the default
 * methods of media3's ChunkExtractor.Factory: subtitle parsing (a) and a subtitle parser factory
 * (c) leave the factory as it is, the text output format (b) is the format itself.
 */
package androidx.media3.exoplayer.source.chunk

import androidx.media3.common.Format
import androidx.media3.extractor.text.SubtitleParser

object a_2 {
    @JvmStatic
    fun a(factory: ChunkExtractor.Factory, parseSubtitles: Boolean): ChunkExtractor.Factory = factory

    @JvmStatic
    fun b(factory: ChunkExtractor.Factory, format: Format): Format = format

    @JvmStatic
    fun c(factory: ChunkExtractor.Factory, parserFactory: SubtitleParser.Factory): ChunkExtractor.Factory = factory
}

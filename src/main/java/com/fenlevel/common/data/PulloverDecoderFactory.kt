package com.fenlevel.common.data

import coil.decode.BitmapFactoryDecoder
import coil.decode.Decoder

/**
 * The image loader's decoder for still images (after the animated and SVG ones): Android's
 * BitmapFactory, through Coil's own decoder.
 */
class PulloverDecoderFactory : Decoder.Factory by BitmapFactoryDecoder.Factory()

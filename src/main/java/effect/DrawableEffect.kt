package effect

/** An effect that an image loader applies to the drawable it loads. */
interface DrawableEffect

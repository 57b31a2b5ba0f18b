package codec

/** Told when a loaded file is ready to be read. */
interface ContentReadyCallback

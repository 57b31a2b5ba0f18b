package bitmap

/** The process-wide statistics of the app's bitmap pool; made on first use. */
class BitmapPoolStats private constructor() {
    companion object {
        private val instance = BitmapPoolStats()

        @JvmStatic
        fun getInstance(): BitmapPoolStats = instance
    }
}

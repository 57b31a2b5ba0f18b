package density

/** The design width (in dp) that the UI is scaled to; 0 means no scaling. */
class DensityAdapter private constructor() {
    @JvmField
    var designWidthDp = 0

    companion object {
        private val instance = DensityAdapter()

        @JvmStatic
        fun getInstance(): DensityAdapter = instance
    }
}

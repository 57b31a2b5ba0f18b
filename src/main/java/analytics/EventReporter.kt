package analytics

/** Reports an analytics event with its parameters, through the Logger's event report. */
object EventReporter {
    @JvmStatic
    fun report(event: String, params: Map<*, *>) {
        Logger.reportEvent2(event, params)
    }
}

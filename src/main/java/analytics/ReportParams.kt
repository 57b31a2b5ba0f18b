package analytics

/** Extra parameters that a Sensors report call may carry. */
interface ReportParams

package report;

/**
 * The reporter that an ad loader may carry for its load requests (AdLoader2.cache,
 * AdManager.settings); with none set, a request goes unreported.
 */
public class ErrorReporter {
}

package callback

/** Told about a URL that the e-commerce entry opened. */
interface UrlCallback

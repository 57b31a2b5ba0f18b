package callback

/** Told the outcome of a sign-in through the e-commerce entry. */
interface LoginCallback

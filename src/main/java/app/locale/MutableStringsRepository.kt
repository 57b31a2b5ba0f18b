/*
 * A string repository whose strings can be replaced at run time, per locale.
 */
package app.locale

import repository.StringRepository

interface MutableStringsRepository : StringRepository

/*
 * The repository that the app's string store is given (a renamed class): the strings of the
 * repository it is made on, which keeps them.
 */
package e5

import app.locale.MutableStringsRepository
import repository.StringRepository

class c_2(private val persistent: StringRepository) : MutableStringsRepository {
    override val strings get() = persistent.strings
}

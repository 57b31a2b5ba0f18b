/*
 * Where the app's replaceable strings live: per locale, the string of each resource entry name.
 */
package repository

import java.util.Locale

interface StringRepository {
    val strings: MutableMap<Locale, Map<String, String>>
}

/*
 * The account type and content authority of the app's system sync account, from the strings
 * system_sync_account_type and system_sync_authority.
 */
package app.sync

import app.startup.ResourceUtils
import com.fenlevel.R

object AccountConfig {
    val accountType: Lazy<String> = lazy { ResourceUtils.getString(R.string.system_sync_account_type) }

    val authority: Lazy<String> = lazy { ResourceUtils.getString(R.string.system_sync_authority) }
}

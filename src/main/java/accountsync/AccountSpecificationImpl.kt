package accountsync

import android.content.Context

/** The specification of this app's accounts in the given context. */
class AccountSpecificationImpl(@JvmField val context: Context)

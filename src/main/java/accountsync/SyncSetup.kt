package accountsync

import android.content.Context

/** What an account-sync set-up is made from: the context it runs in. */
class SyncSetup(@JvmField val context: Context)

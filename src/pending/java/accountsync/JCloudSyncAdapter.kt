package accountsync

import com.fenlevel.sync.AppAccountAuthenticatorService

/** The sync adapter that the account authenticator service hands out; it keeps its service. */
class JCloudSyncAdapter(@JvmField val service: AppAccountAuthenticatorService)

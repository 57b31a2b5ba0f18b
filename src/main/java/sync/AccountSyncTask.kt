package sync

import com.fenlevel.user.UserManager

/**
 * Brings a changed profile field of the current user to every account listener, on the main
 * thread: kind 4 the nick name, kind 5 the avatar URL.
 */
class AccountSyncTask(private val value: String, private val kind: Int) : Runnable {
    override fun run() {
        val user = UserManager.currentUser ?: return
        when (kind) {
            4 -> user.nickName = value
            5 -> user.avatar = value
        }
        UserManager.updateUser(user)
    }
}

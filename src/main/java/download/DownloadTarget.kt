package download

import retrofit2.Call
import java.io.File

/**
 * Where a download goes: the file, the callback told of its end, the registry of calls in flight
 * (a finished call leaves it) and the key that the network state is kept under.
 */
class DownloadTarget(@JvmField val file: File, @JvmField val netKey: Any?) {
    @JvmField
    var callback: Callback? = null

    @JvmField
    var registry: MutableCollection<Call<*>>? = null

    interface Callback {
        fun onSuccess(file: File)

        fun onFailure(error: Throwable)
    }
}

/*
 * Builds a Handler on a given Looper whose messages are asynchronous where the platform allows it.
 * On API 28 and later it calls Handler.createAsync by reflection. Earlier versions use the hidden
 * three-argument constructor with the async flag set, or a plain Handler when that constructor is
 * absent.
 */
package app.exception

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainThreadHelper {

    /**
     * Runs once when the object is first touched; any exception from building the main-looper
     * handler leaves containerState null.
     */
    private val containerState = runCatching {
        AdContainerState(createHandler(Looper.getMainLooper()))
    }.getOrNull()



    @Volatile
    private var choreographer: Choreographer? = null
    fun createHandler(looper: Looper): Handler {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // 通过反射调用 createAsync 方法
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        } else {
            // 反射调用隐藏的构造函数
            val constructor = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.java
                )
            } catch (e: NoSuchMethodException) {
                return Handler(looper) // 降级处理
            }
            // The arguments are the looper, no callback, and true as the async flag.
            constructor.newInstance(looper, null, true)
        }
    }
}

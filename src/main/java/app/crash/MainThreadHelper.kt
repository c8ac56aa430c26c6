/*
 * Builds Handlers on a given Looper, asynchronous when asked and the platform allows it, and on
 * first use of the object wraps an asynchronous main-looper Handler in a MainHandlerDispatcher.
 */
package app.crash

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainThreadHelper {
    // Asynchronous handlers are created through reflection: createAsync on API 28+,
    // otherwise the (Looper, Callback, boolean) constructor if it exists.
    fun createMainHandler(looper: Looper, asynchronous: Boolean): Handler {
        if (!asynchronous) {
            return Handler(looper)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Handler::class.java.getDeclaredMethod(
                "createAsync",
                Looper::class.java
            ).invoke(null, looper) as Handler
        }

        try {
            return Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            ).newInstance(
                looper,
                null,
                true
            )
        } catch (_: NoSuchMethodException) {
            // Without that constructor the result is an ordinary synchronous Handler, despite the
            // asynchronous request.
            return Handler(looper)
        }
    }

    /**
     * runCatching turns any exception from the reflective calls into null rather than failing
     * initialization of the object.
     */
    val mainDispatcher: HandlerDispatcher? = runCatching {
        MainHandlerDispatcher(createMainHandler(Looper.getMainLooper(), true))
    }.getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null
}

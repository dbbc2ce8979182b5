/*
 * Creates a Handler on a given looper whose messages are posted as asynchronous. On API 28 and
 * later it calls Handler.createAsync by reflection. Earlier releases look for the (Looper,
 * Callback, boolean) constructor and pass true, falling back to an ordinary Handler if that
 * constructor is absent. The companion's init runs once, when the companion is first loaded.
 */
package app.hooks

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

/**
 * The private constructor leaves the companion as the only usable part of this class.
 */
abstract class MainThreadHandler private constructor() {
    companion object {
        @Volatile
        private var choreographer: Choreographer? = null

        init {
            // Builds the main-looper context once; a failure is swallowed and the result is not kept
            runCatching { HandlerContext(createAsyncHandler(Looper.getMainLooper()), false) }.getOrNull()
        }

        @JvmStatic
        fun createAsyncHandler(looper: Looper): Handler {
            if (Build.VERSION.SDK_INT >= 28) {
                return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper) as Handler
            }
            val declaredConstructor: Constructor<Handler>
            try {
                declaredConstructor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
            } catch (e: NoSuchMethodException) {
                // Without that constructor the handler is a plain one whose messages are not
                // asynchronous.
                return Handler(looper)
            }
            return declaredConstructor.newInstance(looper, null, true)
        }
    }
}

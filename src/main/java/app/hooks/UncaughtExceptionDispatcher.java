/*
 * Acts as a coroutine context element under CoroutineExceptionHandler.Key that hands an exception
 * to the platform's uncaught-exception pre-handler. dispatchUncaughtException works only on SDK 26
 * and 27: it looks up the static Thread.getUncaughtExceptionPreHandler by reflection once, caches
 * the Method or null in _preHandler, and passes the exception with the current thread to the
 * handler it returns. On other SDK levels, when the lookup fails, or when no handler comes back,
 * the call does nothing.
 */
package app.hooks;

import android.os.Build;

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class UncaughtExceptionDispatcher extends AbstractCoroutineContextElement implements CoroutineContext.Element {
    // Cached Thread.getUncaughtExceptionPreHandler method; "this" means it was not looked up yet.
    private volatile Object _preHandler = this;

    public UncaughtExceptionDispatcher() {
        super(CoroutineExceptionHandler.Key);
    }

    public final void dispatchUncaughtException(Throwable exception) throws IllegalAccessException, InvocationTargetException {
        Method method;
        int sdkInt = Build.VERSION.SDK_INT;
        Object cached = null;
        // The range 26 <= sdkInt < 28 admits API levels 26 and 27 only.
        if (26 <= sdkInt && sdkInt < 28) {
            Object stored = this._preHandler;
            Object preHandler = this;
            if (stored != preHandler) {
                cached = stored;
            } else {
                try {
                    method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
                    // A method that is not public and static counts as absent, since it is invoked
                    // below with a null receiver.
                    if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                        method = null;
                    }
                } catch (Throwable ignored) {
                    method = null;
                }
                cached = method;
                this._preHandler = cached;
            }

            Method getter = (Method) cached;
            Object handlerObject = getter != null ? getter.invoke(null, new Object[0]) : null;
            Thread.UncaughtExceptionHandler exceptionHandler = handlerObject instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) handlerObject : null;

            if (exceptionHandler != null) {
                exceptionHandler.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }
}

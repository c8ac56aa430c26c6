/*
 * Coroutine exception handler that finds Thread's getUncaughtExceptionPreHandler by reflection on
 * first use and caches the result in a volatile field. handleException does work only on API
 * levels from O up to, but not including, P. There it calls the static getter and, if the result
 * is an UncaughtExceptionHandler, passes the exception to it for the current thread.
 */
package app.crash;

import android.os.Build;

import kotlinx.coroutines.CoroutineExceptionHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

// Hands exceptions to the platform's uncaught exception pre-handler on API 26 and 27.
public final class PreHandlerExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
  /**
   * The handler itself means "not looked up yet", so a cached null from a failed lookup is never
   * retried.
   */
  private volatile Object _preHandler = this;

  public PreHandlerExceptionHandler() {
    super(CoroutineExceptionHandler.Key);
  }

  private Method findPreHandler() {
    Object preHandler = _preHandler;
    if (preHandler != this) return (Method) preHandler;

    Method res = null;
    try {
      res = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
      // Only a public static method can be called with the null receiver used below.
      if (!Modifier.isPublic(res.getModifiers()) || !Modifier.isStatic(res.getModifiers())) res = null;
    } catch (Throwable t) {
      res = null;
    }

    _preHandler = res;
    return res;
  }

  @Override
  public void handleException(CoroutineContext context, Throwable exception) {
    if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
      Method method = findPreHandler();
      Object result                          = null;
      // Reflection access or invocation failures are rethrown unchecked; a null or non-handler
      // result leaves the exception unreported here.
      if (method != null) try { result = method.invoke(null); } catch (IllegalAccessException | InvocationTargetException e) { throw new RuntimeException(e); }
      java.lang.Thread.UncaughtExceptionHandler preHandler = result instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) result : null;
      if (preHandler != null) preHandler.uncaughtException(Thread.currentThread(), exception);
    }
  }
}

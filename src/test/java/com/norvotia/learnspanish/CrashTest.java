/*
 * Robolectric tests for the crash helpers. One test runs a coroutine on MainThreadHelper's main
 * dispatcher and checks it runs and resumes on the main looper's clock. The other finds
 * PreHandlerExceptionHandler through ServiceLoader and checks that handing it an exception returns
 * without throwing.
 */
package com.norvotia.learnspanish;

import android.os.Looper;

import app.crash.MainThreadHelper;
import app.crash.PreHandlerExceptionHandler;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.Job;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CrashTest {
    @Test
    public void mainDispatcherRunsABlockOnTheMainLooperAndResumesADelayAfterIt() {
        // A one-element array lets the lambda record the looper, since captured locals must be
        // effectively final.
        Looper[] ranOn = {null};
        // A DEFAULT start dispatches the block to the main looper, so it does not run inside
        // launch itself.
        Job job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(MainThreadHelper.INSTANCE.getMainDispatcher()),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> {
                    ranOn[0] = Looper.myLooper();
                    return DelayKt.delay(500, continuation);
                });
        // The block has not run yet, because the main looper has not been idled.
        assertNull(ranOn[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper(), ranOn[0]);
        // After 499 of the 500 ms delay, the job is still suspended; one more millisecond lets the
        // delay resume it and complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertFalse(job.isCompleted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(job.isCompleted());
    }

    @Test
    public void preHandlerIsFoundTheWayCoroutinesLookAndHandsNothingOnAtApi35() {
        List<CoroutineExceptionHandler> found = new ArrayList<>();
        // Loads the handler services with the interface's own class loader, so the lookup finds
        // the same registered handlers the coroutines library would.
        ServiceLoader.load(CoroutineExceptionHandler.class, CoroutineExceptionHandler.class.getClassLoader()).forEach(found::add);
        // Other registered handlers are dropped, leaving exactly one instance of the app's
        // handler.
        found.removeIf(handler -> !(handler instanceof PreHandlerExceptionHandler));
        assertEquals(1, found.size());
        found.get(0).handleException(EmptyCoroutineContext.INSTANCE, new RuntimeException("boom")); // returns quietly
    }
}

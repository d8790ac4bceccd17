/*
 * Posts Task instances to the background handler of HandlerExecutor and waits on a CountDownLatch
 * for them to run. One test records the looper of the thread that runs the task. It checks that
 * this is the background handler's looper and not the main one. The other test posts a task that
 * throws, then a second task. It passes only if the second task still runs within five seconds.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskTest {

    @Test
    public void hookRunsOnTheBackgroundThread() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Looper> looper = new AtomicReference<>();
        HandlerExecutor.postToBackground(new Task() {
            @Override
            public void execute() {
                looper.set(Looper.myLooper());
                done.countDown();
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(HandlerExecutor.getBackgroundHandler().getLooper(), looper.get());
        assertNotSame(Looper.getMainLooper(), looper.get());
    }

    @Test
    public void aThrowingHookDoesNotStopTheThread() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        HandlerExecutor.postToBackground(new Task() {
            @Override
            public void execute() throws Exception {
                // The background thread must survive this exception, or the latch below is never
                // counted down.
                throw new Exception("hook failed");
            }
        });
        HandlerExecutor.postToBackground(new Task() {
            @Override
            public void execute() {
                done.countDown();
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }
}

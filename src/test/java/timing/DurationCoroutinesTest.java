/*
 * Calls the Kotlin suspend function runWithTimeLimit from Java through runBlocking, handing the
 * continuation on by hand. The tests check how a java.time.Duration becomes a millisecond limit.
 * Zero gives null without running the block, half a millisecond rounds up so the block runs, and a
 * duration too long for long milliseconds is capped instead of overflowing.
 */
package timing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;

public class DurationCoroutinesTest {

    private static Object runWithTimeLimit(Duration duration, AtomicBoolean ran) throws InterruptedException {
        // Both lambdas stand in for Kotlin suspend functions, each taking a scope and a
        // continuation; returning a value directly completes without suspending.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                DurationCoroutinesKt.runWithTimeLimit(duration, (s, c) -> {
                    ran.set(true);
                    return "ran";
                }, continuation));
    }

    @Test
    public void zeroDurationGivesNoTimeAtAll() throws Exception {
        AtomicBoolean ran = new AtomicBoolean();
        assertNull(runWithTimeLimit(Duration.ZERO, ran));
        assertFalse(ran.get());
    }

    @Test
    public void aFractionOfAMillisecondRoundsUpToOne() throws Exception {
        assertEquals("ran", runWithTimeLimit(Duration.ofNanos(500_000), new AtomicBoolean()));
    }

    @Test
    public void durationsTooLongForMillisecondsAreCapped() throws Exception {
        // Long.MAX_VALUE seconds times 1000 overflows a long, so Duration.toMillis alone would
        // throw ArithmeticException; the test expects the limit to be capped and the block to run.
        assertEquals("ran", runWithTimeLimit(Duration.ofSeconds(Long.MAX_VALUE), new AtomicBoolean()));
    }
}

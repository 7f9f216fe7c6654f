/*
 * Walks BackoffPolicy from ready through backoff, throttled and retry-after. ShadowSystemClock
 * moves the clock, so waits are checked without sleeping.
 */
package com.amazonaws.mobileconnectors.remoteconfiguration.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class BackoffPolicyTest {
    @Test
    public void delaysGrowCapAndBlock() {
        BackoffPolicy policy = new BackoffPolicy();
        assertTrue(policy.isReady());

        policy.recordFailure();
        assertEquals(BackoffPolicy.STATE_BACKOFF, policy.getState());
        // One failure gives a wait under 4000 ms.
        assertTrue(policy.getRemainingWaitMillis() < 4000);
        for (int i = 0; i < 20; i++) {
            policy.recordFailure();
        }
        // After 21 failures the wait stays at or under 15 minutes, the cap.
        assertTrue(policy.getRemainingWaitMillis() <= 15 * 60 * 1000);

        policy.applyBlock();
        assertEquals(BackoffPolicy.STATE_THROTTLED, policy.getState());
        // A block sets exactly 15 minutes.
        assertEquals(15 * 60 * 1000, policy.getRemainingWaitMillis());

        policy.applyRetryAfter(60000);
        long wait = policy.getRemainingWaitMillis();
        assertEquals(BackoffPolicy.STATE_RETRY_AFTER, policy.getState());
        // A 60000 ms retry-after gives between 60000 and 65000 ms, so up to 5 s may be added on
        // top.
        assertTrue(wait >= 60000 && wait < 65000);
        ShadowSystemClock.advanceBy(59, TimeUnit.SECONDS);
        assertFalse(policy.isReady());
        // After 59 s plus 6 s, 65 s in total have passed, which is the upper bound of that range,
        // so the policy must be ready.
        ShadowSystemClock.advanceBy(6, TimeUnit.SECONDS);
        assertTrue(policy.isReady());
    }
}

package com.amazonaws.mobileconnectors.remoteconfiguration.internal;

import android.os.SystemClock;

public class BackoffPolicy {
    /** Base unit for exponential backoff. */
    private static final long BASE_DELAY_MS = 1000L;

    /** Maximum random jitter added to a Retry-After wait. */
    private static final long JITTER_MAX_MS = 5000L;

    /** Fallback for any wait duration that needs a sanity cap: 15 minutes. */
    private static final long MAX_DELAY_MS = 15L * 60L * 1000L;

    /** How long to block all attempts after a block or Retry-After: 15 minutes. */
    private static final long BLOCK_DELAY_MS = 15L * 60L * 1000L;

    public static final int STATE_NONE = 0;

    public static final int STATE_THROTTLED = 10;

    public static final int STATE_BACKOFF = 20;

    public static final int STATE_RETRY_AFTER = 30;

    private int failureCount;

    /** SystemClock.elapsedRealtime() timestamp at which the next attempt is allowed, or 0. */
    private long nextAttemptTime = 0;

    private int state = STATE_NONE;

    /**
     * Computes the upper bound of the current backoff window.
     *
     * @return backoff upper bound
     */
    private long computeBackoffCap() {
        long shifted = BASE_DELAY_MS << (failureCount + 1);
        return shifted <= 0 ? MAX_DELAY_MS : Math.min(shifted, MAX_DELAY_MS);
    }

    /**
     * Computes a random jitter.
     *
     * @return jitter size
     */
    private long randomJitter() {
        return (long) (Math.random() * JITTER_MAX_MS);
    }

    /**
     * Computes back off size.
     *
     * @return back off size
     */
    private long randomBackoff() {
        return (long) (Math.random() * computeBackoffCap());
    }

    /**
     * @return current state of policy
     */
    public int getState() {
        return state;
    }

    /**
     * Computes the time remaining before any attempt is allowed, using the monotonic clock
     * (immune to wall-clock changes).
     *
     * @return remaining wait duration to next allow send attempt
     */
    public long getRemainingWaitMillis() {
        return Math.max(0L, nextAttemptTime - SystemClock.elapsedRealtime());
    }

    /**
     * Attempts are allow if no wait is required.
     *
     * @return boolean if an attempt is to be allowed
     */
    public boolean isReady() {
        return getRemainingWaitMillis() == 0L;
    }

    /**
     * Recording a failure, schedule the next attempt.
     */
    public void recordFailure() {
        if (computeBackoffCap() < MAX_DELAY_MS) {
            failureCount++;
        }
        nextAttemptTime = SystemClock.elapsedRealtime() + randomBackoff();
        state = STATE_BACKOFF;
    }

    /**
     * Blocks attempts for the fixed block delay.
     */
    public void applyBlock() {
        failureCount = 0;
        nextAttemptTime = SystemClock.elapsedRealtime() + BLOCK_DELAY_MS;
        state = STATE_THROTTLED;
    }

    /**
     * Block attempts for the given Retry-After duration, capped and with jitter added.
     *
     * @param retryAfterMs  requested wait period
     */
    public void applyRetryAfter(long retryAfterMs) {
        long wait = retryAfterMs <= 0
                ? BLOCK_DELAY_MS
                : Math.min(retryAfterMs, BLOCK_DELAY_MS);
        failureCount = 0;
        nextAttemptTime = SystemClock.elapsedRealtime() + wait + randomJitter();
        state = STATE_RETRY_AFTER;
    }
}

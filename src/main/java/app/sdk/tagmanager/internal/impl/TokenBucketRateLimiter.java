/*
 * Token bucket allowing a burst of 60 acquisitions, then about one every two seconds. Each
 * tryAcquire adds tokens for the time since the previous call and then spends one, all under a
 * lock so concurrent callers share one count.
 */
package app.sdk.tagmanager.internal.impl;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.tagmanager.zzdi;

public final class TokenBucketRateLimiter implements RateLimiter {

    final public Object lock = new Object();
    final public int maxTokens = 60;
    final public long refillIntervalMillis = 2000;
    public double tokens = maxTokens;
    public long lastRefillTime;
    public final Clock clock = DefaultClock.getInstance();

    @Override
    public final boolean tryAcquire() {
        synchronized (lock) {
            long tokenIncrementMillis = clock.currentTimeMillis();
            if (tokens < maxTokens) {
                // Example: 3000 ms since the previous call adds 1.5 tokens, and the sum is capped
                // at 60.
                double tokenIncrement =
                        (tokenIncrementMillis - lastRefillTime) / (double) refillIntervalMillis;
                if (tokenIncrement > 0) {
                    tokens = Math.min(maxTokens, tokens + tokenIncrement);
                }
            }
            // This is updated on every call, even when the bucket is full, so time spent full
            // earns nothing later.
            lastRefillTime = tokenIncrementMillis;
            if (tokens >= 1) {
                tokens -= 1;
                return true;
            } else {
                zzdi.zzab("No more tokens available.");
                return false;
            }
        }
    }
}

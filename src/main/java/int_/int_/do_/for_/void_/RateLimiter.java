/*
 * Token bucket guarded by a private lock. It holds at most five tokens, starts with one, and
 * regains one token per fifteen minutes of elapsed time. It refuses any call made within five
 * seconds of the last call that passed that interval check. Each refusal logs a warning through
 * zzdi.zzab naming the limiter.
 */
package int_.int_.do_.for_.void_;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.tagmanager.zzdi;

/**
 * Helper for rate limiting.
 */
@VisibleForTesting
public final class RateLimiter implements Limiter {

  public final Object lock;
  public final String name;
  public final int maxTokens;
  public final long minIntervalMillis;
  public final long refillIntervalMillis;
  public final Clock clock;
  public double tokens;
  /**
   * Starts at zero, so with a wall-clock time source the first call sees a huge elapsed interval,
   * and its refill fills the bucket to five tokens.
   */
  public long lastRefillTime;

  public RateLimiter(final String name, final Clock clock) {
    this.lock = new Object();
    this.maxTokens = 5;

    this.tokens = Math.min(1, this.maxTokens);
    this.refillIntervalMillis = 900000; // 15 minutes
    this.minIntervalMillis = 5000;
    this.name = name;
    this.clock = clock;
  }

  @Override
  public final boolean tryAcquire() {
    synchronized (lock) {
      final long currentTime = clock.currentTimeMillis();
      // Checked before refilling. A call 3000 ms after the last one is refused and leaves
      // lastRefillTime unchanged, so rapid repeated calls keep being measured from that earlier
      // time.
      if (currentTime - this.lastRefillTime < this.minIntervalMillis) {
        final String name = this.name;
        zzdi.zzab(new StringBuilder(String.valueOf(name).length() + 34)
            .append("Excessive ")
            .append(name)
            .append(" detected; call ignored.")
            .toString());
        return false;
      }

      if (this.tokens < this.maxTokens) {
        // Fractional refill: 450000 ms elapsed adds 0.5 tokens, capped at maxTokens. This step is
        // skipped once the bucket is full.
        final double intervalsSinceLastRefill =
               (currentTime - this.lastRefillTime) / (double) this.refillIntervalMillis;
        if (intervalsSinceLastRefill > 0) {
          this.tokens = Math.min(this.maxTokens, this.tokens + intervalsSinceLastRefill);
        }
      }

      // Updated even when the acquire below fails, so a caller refused for lack of tokens must
      // again wait five seconds before its next attempt is considered.
      this.lastRefillTime = currentTime;
      final double tokensAfterTryAcquire = this.tokens ;
      if (tokensAfterTryAcquire >= 1) {
        this.tokens = tokensAfterTryAcquire - 1;
        return true;
      } else {
        final String name = this.name;
        zzdi.zzab(new StringBuilder(String.valueOf(name).length() + 34)
            .append("Excessive ")
            .append(name)
            .append(" detected; call ignored.")
            .toString());
        return false;
      }
    }
  }
}

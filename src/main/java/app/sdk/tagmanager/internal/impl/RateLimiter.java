/*
 * Single-method contract; tryAcquire reports whether the caller may proceed.
 */
package app.sdk.tagmanager.internal.impl;

public interface RateLimiter {
    boolean tryAcquire();
}

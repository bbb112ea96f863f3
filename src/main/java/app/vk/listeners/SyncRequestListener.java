/*
 * Wraps another request listener. When the request completes or fails, it calls the delegate, sets
 * finished and wakes every thread waiting on lock, all while holding lock.
 */
package app.vk.listeners;

import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

public class SyncRequestListener extends VKRequest.VKRequestListener {

    public final Object lock;
    public volatile boolean finished;
    public VKRequest.VKRequestListener delegate;

    public SyncRequestListener(VKRequest.VKRequestListener inner) {
        lock = new Object();
        finished = false;

        delegate = inner;
    }

    @Override
    public void onComplete(VKResponse response) {
        synchronized (lock) {
            // Exceptions from the delegate are swallowed, so finished is still set and notifyAll
            // still runs.
            try {
                delegate.onComplete(response);
            } catch (Exception e) {
            }
            finished = true;
            lock.notifyAll();
        }
    }

    @Override
    public void onError(VKError error) {
        synchronized (lock) {
            try {
                delegate.onError(error);
            } catch (Exception e) {
            }
            finished = true;
            lock.notifyAll();
        }
    }
}

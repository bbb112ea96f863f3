/*
 * Runnable that carries one network result to a NetworkResponseCallback: the constructor captures
 * URL, status, throwable, body and headers, and run passes them unchanged to onResponse.
 */
package app.measurement.task;

import androidx.annotation.WorkerThread;

import com.google.android.gms.common.internal.Preconditions;

import java.util.List;
import java.util.Map;

@WorkerThread
public final class NetworkResponseNotifier implements Runnable {
    public final NetworkResponseCallback $callback;
    public final int $rspCode;
    public final Throwable $thrown;
    public final byte[] $payload;
    public final String $url;
    public final Map<String, List<String>> $headers;

    public NetworkResponseNotifier(String aUrl, NetworkResponseCallback callback, int statusCode, Throwable thrown, byte[] response, Map headers, NetworkRequest request) {
        // A null callback is rejected here with NullPointerException, so run never dereferences a
        // null callback.
        $callback = Preconditions.checkNotNull(callback);
        $rspCode = statusCode;
        $thrown = thrown;
        $payload = response;
        $url = aUrl;
        $headers = headers;
    }

    @Override
    public final void run() {
        // Arguments go out in the interface's order, URL first, which differs from the
        // constructor's order, where callback follows URL.
        $callback.onResponse($url, $rspCode, $thrown, $payload, $headers);
    }
}

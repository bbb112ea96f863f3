/*
 * Pairs a zai listener holder with a new TaskCompletionSource<Boolean>, made for each instance, so
 * each holder has its own task.
 */
package app.api.connection;

import com.google.android.gms.common.api.internal.zai;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ListenerHolder2 {

    public final zai<?> listenerHolder;
    public final TaskCompletionSource<Boolean> resultSource = new TaskCompletionSource<>();

    public ListenerHolder2(zai<?> listenerHolder) {
        this.listenerHolder = listenerHolder;
    }
}

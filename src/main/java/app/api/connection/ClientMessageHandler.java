/*
 * Dispatches messages on the given Looper for the stored zaaw client: message 1 calls zaaw.zab,
 * message 2 calls zaaw.zaa, and any other id is only logged.
 */
package app.api.connection;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.internal.base.zal;

public final class ClientMessageHandler extends zal {

    public final zaaw client;

    public ClientMessageHandler(zaaw client, Looper looper) {
        super(looper);
        this.client = client;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {

            case 1:
                zaaw.zab(this.client);
                return;
            case 2:
                zaaw.zaa(this.client);
                return;
            default:
                // An unknown id is logged under the GoogleApiClientImpl tag and then dropped, so a
                // new message id needs its own case here.
                Log.w("GoogleApiClientImpl", new StringBuilder(31).append("Unknown message id: ").append(msg.what).toString());
                return;
        }
    }

}

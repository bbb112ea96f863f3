/*
 * Turns connectivity-change broadcasts into a boolean stream: once register() is called, each
 * broadcast re-checks the active network and pushes the result to a PublishSubject exposed by
 * listen(), which gives late subscribers no earlier values. checkConnectionManual runs the same
 * check on demand. unregister() undoes register() on the same stored context.
 */
package com.sollera.core.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class NetworkStateReceiver extends BroadcastReceiver {
    public Context context;
    public PublishSubject<Boolean> subject;

    public NetworkStateReceiver(Context context) {
        this.context = context;
        subject = PublishSubject.create();
    }

    public void register() {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(this, intentFilter);
    }

    public void unregister() {
        context.unregisterReceiver(this);
    }

    public boolean checkConnectionManual(){
        boolean isConnected = checkConnectedToInternet(context);
        // Only an offline result is emitted; a connected one is just returned, so subscribers are
        // not told of it.
        if(!isConnected){
            subject.onNext(isConnected);
        }
        return isConnected;
    }

    public boolean checkConnectedToInternet(Context context) {

        if (context == null) {
            return false;
        }

        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager == null) {
            return false;
        }

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo == null) {
            return false;
        }

        // A null context, service or active network each count as disconnected.
        return networkInfo.isAvailable() && networkInfo.isConnected();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Checks through the stored context rather than the one passed in.
        boolean state = checkConnectedToInternet(this.context);
        subject.onNext(state);
    }


    public Observable<Boolean> listen() {
        return subject;
    }
}

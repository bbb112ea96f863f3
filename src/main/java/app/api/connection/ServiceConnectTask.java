/*
 * A ManagerTask whose locked step stores zaak.zag(owner) into zad(owner).zaed.zagz. It then calls
 * getRemoteService on each listed client with zaak.zah(owner) and that stored value.
 */
package app.api.connection;

import androidx.annotation.WorkerThread;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.zaak;

import java.util.ArrayList;
import java.util.Iterator;

public final class ServiceConnectTask extends ManagerTask {

    public final zaak owner;
    public final ArrayList<Api.Client> clients;

    public ServiceConnectTask(zaak owner, ArrayList clients) {
        super(owner, null);
        this.owner = owner;
        this.clients = clients;
    }

    @WorkerThread
    @Override
    public void executeLocked() {
        // The value is assigned before the loop, so every client receives the same value read back
        // from zagz.
        zaak.zad(this.owner).zaed.zagz = zaak.zag(this.owner);
        Iterator iterator = this.clients.iterator();

        while(iterator.hasNext()) {
            ((Api.Client)iterator.next()).getRemoteService(zaak.zah(this.owner), zaak.zad(this.owner).zaed.zagz);
        }

    }

}

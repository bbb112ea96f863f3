/*
 * Adapts a TileOverlayOptions into a TileProvider: the constructor obtains a delegate from the
 * options once, and each getTile call forwards the same coordinates to it.
 */
package app.maps.tile;

import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzaf;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.TileProvider;

public final class TileOverlayProvider implements TileProvider {

    public final TileOverlayOptions options;

    public final zzaf delegate;

    public TileOverlayProvider(TileOverlayOptions options) {
        this.options = options;
        this.delegate = TileOverlayOptions.zza(options);
    }

    @Override
    public final Tile getTile(int x, int y, int z) {
        try {
            return delegate.getTile(x, y, z);
        } catch (RemoteException e) {
            // A RemoteException from the delegate is not propagated; the caller sees a null tile
            // instead.
            return null;
        }
    }
}

package app.maps.tile;

import com.google.android.gms.internal.maps.zzag;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;

/**
 * Wraps a public TileProvider as a zzag. Any exception the wrapped provider throws reaches the
 * caller unchanged.
 */
public final class TileProviderAdapter extends zzag {

    public final TileProvider provider;

    public TileProviderAdapter(TileProvider provider) {
        this.provider = provider;
    }

    /**
     * Delegate call to the wrapped {@link TileProvider} instance
     *
     * @param x the x coordinate of the tile
     * @param y the y coordinate of the tile
     * @param z the zoom level of the tile
     *
     * @return a Tile object from the wrapped instance
     */
    @Override
    public final Tile getTile(int x, int y, int z) {
        return provider.getTile(x, y, z);
    }
}

/*
 * Wraps a Uri so it can serve as a key. Equality and hash both go through Objects on the uri, so
 * two keys match when their Uris are equal or both null.
 */
package config.uri;

import android.net.Uri;

import com.google.android.gms.common.internal.Objects;

public final class UriKey {
    public final Uri uri;

    public UriKey(Uri uri) {
        this.uri = uri;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof UriKey)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        return Objects.equal(((UriKey) obj).uri, this.uri);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(this.uri);
    }
}

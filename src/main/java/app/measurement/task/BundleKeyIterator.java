/*
 * Read-only iterator over the String keys of the map that zzab.zza returns for the given zzab. The
 * key iterator is taken once at construction, and remove always throws
 * UnsupportedOperationException.
 */
package app.measurement.task;

import com.google.android.gms.measurement.internal.zzab;

import java.util.Iterator;

public final class BundleKeyIterator implements Iterator {
    public final zzab bundle;
    public Iterator<String> iterator;

    public BundleKeyIterator(zzab bundle) {
        this.bundle = bundle;
        this.iterator = zzab.zza(this.bundle).keySet().iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        return (String) this.iterator.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Remove not supported");
    }
}

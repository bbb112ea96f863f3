/*
 * Read-only iterator over the strings from zzyp.zza(holder). That collection's iterator is taken
 * once, at construction. hasNext and next pass straight through to it, and remove always throws
 * UnsupportedOperationException.
 */
package app.location.task;

import com.google.android.gms.internal.measurement.zzyp;

import java.util.Iterator;

public final class StringIterator implements Iterator {
    public final zzyp holder;
    public Iterator<String> iterator;

    public StringIterator(zzyp source) {
        this.holder = source;
        this.iterator = zzyp.zza(this.holder).iterator();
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
        throw new UnsupportedOperationException();
    }
}

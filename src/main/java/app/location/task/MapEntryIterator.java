/*
 * Iterates a SortedEntryMap's entries, first by index through entryList, then through the
 * overflowEntries iterator, which is created on first use. index keeps counting past the list's
 * end, so comparing it with the list size tells which store the last entry came from.
 */
package app.location.task;

import java.util.Iterator;
import java.util.Map;

public final class MapEntryIterator implements Iterator {
    public boolean started;
    public Iterator overflowIterator;
    public int index;
    public final SortedEntryMap map;

    public MapEntryIterator(SortedEntryMap map, ConstructorToken token) {
        this.map = map;
        this.index = -1;
    }

    public final Iterator getOverflowIterator() {
        if (this.overflowIterator == null) {
            this.overflowIterator = this.map.overflowEntries.entrySet().iterator();
        }
        return this.overflowIterator;
    }

    @Override
    public final boolean hasNext() {
        // The overflow iterator is only created when overflowEntries is non-empty.
        return (this.index + 1 < this.map.entryList.size()) || (!this.map.overflowEntries.isEmpty() && getOverflowIterator().hasNext());
    }

    @Override
    public final Object next() {
        this.started = true;
        int i = this.index + 1;
        this.index = i;
        return i < this.map.entryList.size() ? (Map.Entry) this.map.entryList.get(this.index) : (Map.Entry) getOverflowIterator().next();
    }

    @Override
    public final void remove() {
        // started is cleared here and set again only by next(), so each next() allows at most one
        // remove().
        if (this.started) {
            this.started = false;
            // Mutability is checked before anything is removed from either store.
            SortedEntryMap.checkMutable(this.map);
            if (this.index < this.map.entryList.size()) {
                SortedEntryMap sortedMap = this.map;
                int i = this.index;
                // index steps back so the next call to next() reads this same position again; with
                // index 2, entry 2 is removed, index becomes 1, and next() reads get(2).
                this.index = i - 1;
                sortedMap.removeArrayEntryAt(i);
                return;
            }
            getOverflowIterator().remove();
            return;
        }
        throw new IllegalStateException("remove() was called before next()");
    }
}

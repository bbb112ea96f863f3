/*
 * Holds four public collections, each empty at construction: start values keyed by view, and views
 * indexed by int id, by long item id and by string name.
 */
package app.transition.state;

import android.util.SparseArray;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;

import com.transitionseverywhere.TransitionValues;

public class TransitionViews {

	public ArrayMap<View, TransitionValues> startValues = new ArrayMap<>();
	public SparseArray<View> viewsById = new SparseArray<>();
	public LongSparseArray<View> itemIdViews = new LongSparseArray<>();
	public ArrayMap<String, View> namedViews = new ArrayMap<>();
	
}

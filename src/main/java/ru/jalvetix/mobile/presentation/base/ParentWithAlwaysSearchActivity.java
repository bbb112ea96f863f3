/*
 * Keeps the parent's screen setup, then makes visible the search field inside the layout that the
 * parent hid and filters the list as it is edited. The toolbar menu, and with it the toolbar
 * search item, is never created.
 */
package ru.jalvetix.mobile.presentation.base;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.listeners.SimpleTextWatcher;

/**
 * The list screen with the search field always shown above the list instead of in the toolbar.
 */
public abstract class ParentWithAlwaysSearchActivity<T> extends ParentWithSearchActivity<T> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate has set this field to GONE, so it overrides that.
        EditText search = findViewById(R.id.alwaysSearch);
        search.setVisibility(View.VISIBLE);
        search.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change filters by the whole current text, not only the edited part.
                searchText(s.toString());
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the menu from being shown.
        return false;
    }
}

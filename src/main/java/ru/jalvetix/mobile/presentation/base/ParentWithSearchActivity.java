/*
 * onCreate sets up the toolbar, hides the views of the shared layout that this screen does not use
 * and then calls initData, where the subclass starts loading. Once loaded, the subclass calls
 * setObjects to build the adapter and hideProgress to drop the spinner. Search text reaches
 * searchText, which filters the adapter, and the adapter's confirm callback leads to checkedItems.
 */
package ru.jalvetix.mobile.presentation.base;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.data.cashes.HawkHelper;
import ru.jalvetix.mobile.domain.entities.ObjectForAdapterFilter;
import ru.jalvetix.mobile.helpers.KeyboardHelper;
import ru.jalvetix.mobile.presentation.adapters.ListAdapter;

/**
 * Single-choice list screen (activity_cities, shared with SelectedUserCarsActivity, whose field
 * and garage button are hidden here) with a search item in the toolbar. Subclasses load
 * their items in initData and return the choice in checkedItems, which a tap on a row calls.
 */
public abstract class ParentWithSearchActivity<T> extends AppCompatActivity {

    public HawkHelper hawkHelper = FitApp.getHawkHelper();
    /**
     * Null until setObjects runs; searchText checks for that but setCheckedId does not, so
     * setCheckedId must come after setObjects.
     */
    public ListAdapter<T> adapter;
    /**
     * Keeps the caller's list, while the adapter gets a copy, so changes the adapter makes to its
     * own list do not reach this field.
     */
    public List<ObjectForAdapterFilter> objects;
    public TextView toolbarTitle;
    public View progressBar;
    public Button confirm;

    public abstract void initData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cities);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        // The title is shown in toolbarTitle instead of the action bar's own title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        progressBar = findViewById(R.id.progress_bar);
        confirm = findViewById(R.id.confirm);
        findViewById(R.id.alwaysSearch).setVisibility(View.GONE);
        findViewById(R.id.next_garage).setVisibility(View.GONE);
        // Last, once every view field is set, so initData can already call setToolBarTitle,
        // hideProgress or setObjects.
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cities, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling, since
                // filtering has already followed each change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                searchText(newText);
                return true;
            }
        });
        // True makes the menu with the search item appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as a back press.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setToolBarTitle(int titleId) {
        toolbarTitle.setText(titleId);
    }

    public void setVisibilityHomeButton(boolean visible) {
        // May be null if no action bar is set, and then nothing changes.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(visible);
            actionBar.setHomeButtonEnabled(visible);
        }
    }

    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    public void setObjects(List<ObjectForAdapterFilter> objects) {
        this.objects = objects;
        // An anonymous subclass, so a confirm in the adapter calls this activity's checkedItems
        // and a subclass override of it.
        adapter = new ListAdapter<T>(this, new ArrayList<>(objects)) {
            @Override
            public void confirmEventClick() {
                checkedItems();
            }
        };
        RecyclerView list = findViewById(R.id.list);
        // Each call builds a new layout manager and adapter, so calling setObjects again replaces
        // the list outright.
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    /**
     * Marks the item with this id and moves it to the top of the list.
     */
    public void setCheckedId(T checkedId) {
        adapter.checkCity(checkedId);
    }

    public void searchText(String search) {
        if (adapter != null) {
            // Does nothing before setObjects, so text typed while loading filters nothing.
            adapter.filter(search);
        }
    }

    /**
     * Called with the chosen id in adapter.checkedId.
     */
    public void checkedItems() {
        // An override that skips super leaves the keyboard open.
        KeyboardHelper.hideKeyboard(this);
    }
}

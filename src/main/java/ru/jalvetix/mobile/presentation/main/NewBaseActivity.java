/*
 * Abstract base activity that gives its subclasses a content layout, a shared app bar and
 * router-aware back handling. onCreate sets the layout, wraps the window's decor view in an
 * AppBarProviderImp and installs that helper's toolbar as the support action bar. Each
 * AppBarProvider method then hands its work to the helper, and some also pass the support action
 * bar or the layout inflater. These methods depend on onCreate having run, because the helper
 * field is null until then. Back presses and the home button both let the router's current
 * MvpFragment react first, then fall through to the default handling.
 */
package ru.jalvetix.mobile.presentation.main;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.lorritor.navigation_router.NavigationRouterActivity;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.appbar.AppBarProvider;
import ru.jalvetix.mobile.appbar.AppBarProviderImp;
import ru.jalvetix.mobile.presentation.base.MvpFragment;

public abstract class NewBaseActivity extends NavigationRouterActivity implements AppBarProvider {

    /**
     * Created in onCreate and used by every app bar method; it is null before onCreate runs.
     */
    public AppBarProviderImp appBarProviderImp;

    /**
     * Subclasses override this to supply their own layout; NewNavigationActivity does so, and
     * onCreate inflates whichever layout is returned.
     */
    @LayoutRes
    public int getLayoutId() {
        return R.layout.new_base_activity;
    }

    @Override
    public int getContainerId() {
        return R.id.fragment_container;
    }

    private void setToolbarToSupportActionBar() {
        // Must run after the helper exists; setBackButtonVisibility and setCustomToolbarView later
        // read getSupportActionBar, which this call sets up.
        setSupportActionBar(appBarProviderImp.getToolbar());
    }

    @Override
    public void addViewToAppBar(View view) {
        appBarProviderImp.addViewToAppBar(view);
    }

    @Override
    public void addViewToCollapsingView(View view) {
        appBarProviderImp.addViewToCollapsingView(view);
    }

    @Override
    public View inflateViewForAppBar(int layoutId) {
        return appBarProviderImp.inflateViewForAppBar(layoutId, getLayoutInflater());
    }

    @Override
    public void onBackPressed() {
        // The fragment is only notified and cannot consume the press: super.onBackPressed runs in
        // every case.
        if (navigationRouter.getCurrentScreen() instanceof MvpFragment) {
            ((MvpFragment) navigationRouter.getCurrentScreen()).onBackPressed();
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set before the helper is built from the decor view, so the inflated
        // content is already attached to that view.
        setContentView(getLayoutId());

        appBarProviderImp = new AppBarProviderImp(getWindow().getDecorView());
        setToolbarToSupportActionBar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home arrow goes through the same path as the system back key, so the current
            // MvpFragment is notified here too, and the super result is still returned.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void removeViewFromAppBar(View view) {
        appBarProviderImp.removeViewFromAppBar(view);
    }

    @Override
    public void removeViewFromCollapsingView(View view) {
        appBarProviderImp.removeViewFromCollapsingView(view);
    }

    @Override
    public void setAppBarVisibility(boolean visible) {
        appBarProviderImp.setAppBarVisibility(visible);
    }

    @Override
    public void setBackButtonVisibility(boolean visible) {
        appBarProviderImp.setBackButtonVisibility(visible, getSupportActionBar());
    }

    @Override
    public View setCustomToolbarView(int layoutResource) {
        return appBarProviderImp.setCustomToolbarView(layoutResource, getSupportActionBar(), getLayoutInflater());
    }

    @Override
    public void setNeedScrollAppBar(boolean need) {
        appBarProviderImp.setNeedScrollAppBar(need);
    }

    @Override
    public void setToolbarVisibility(boolean visible) {
        appBarProviderImp.setToolbarVisibility(visible);
    }
}

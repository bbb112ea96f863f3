/*
 * Base for controllers that outlive their fragment. It holds the network service, the current
 * fragment and the HawkHelper, and setFragment() tells the subclass whether a different fragment
 * arrived or the same one was set again.
 */
package ru.jalvetix.mobile.controllers.base_fragment_controller;

import androidx.fragment.app.Fragment;

import ru.jalvetix.mobile.data.cashes.HawkHelper;
import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.data.retrofit.RetrofitService;

/**
 * Базовый класс контроллера для фрагментов
 *
 * @param <O> любой фрагмент, расширяющий Fragment
 */
public abstract class BaseFragmentController<O extends Fragment> {

    public RetrofitService retrofit;
    public O fragment;
    public HawkHelper hawkHelper;


    public BaseFragmentController(HawkHelper hawkHelper) {
        if (retrofit == null)
            retrofit = RetrofitManager.getAppropriate(NetworkConfig.USUAL);
        this.hawkHelper = hawkHelper;
    }

    public void setFragment(O fragment) {
        // Fetched again on every setFragment().
        retrofit = RetrofitManager.getAppropriate(NetworkConfig.USUAL);
        boolean isNew = false;
        // A non-null fragment different from the current one calls onFragmentAttach(); the same
        // non-null fragment calls onFragmentRefresh(); null clears the field and calls neither.
        if (fragment != this.fragment && fragment != null) {
            isNew = true;
        }
        // Assigned before the hooks run so they see the new fragment.
        this.fragment = fragment;

        if (isNew) {
            onFragmentAttach();
        } else {
            if (fragment != null) {
                onFragmentRefresh();
            }
        }
    }

    /**
     * Вызывается в случае обновления фрагмента
     */
    public void onFragmentRefresh() {

    }

    /**
     * Вызывается в том случае, если этот фрагмент новый
     */
    public abstract void onFragmentAttach();
}

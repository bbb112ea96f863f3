/*
 * Feeds a pager from the image list: getCount reports its size and getItem builds a page fragment
 * from the URL and index at that position.
 */
package ru.jalvetix.mobile.presentation.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import ru.jalvetix.mobile.domain.entities.Image;
import ru.jalvetix.mobile.presentation.main.ImagePageInSliderFragment;

/**
 * One slider page per image, in list order. The caller's list is kept by reference.
 */
public class SliderAdapter extends FragmentStatePagerAdapter {

    /**
     * Shared with the caller, so a change to the list is seen on the next getCount and must be
     * followed by notifyDataSetChanged for the pager to accept it.
     */
    public List<Image> images;

    public SliderAdapter(FragmentManager fragmentManager, List<Image> images) {
        super(fragmentManager);
        this.images = images;
    }

    @Override
    public Fragment getItem(int position) {
        // A fresh fragment on each call.
        return ImagePageInSliderFragment.newInstance(images.get(position).getUrl(), position);
    }

    @Override
    public int getCount() {
        return images.size();
    }
}

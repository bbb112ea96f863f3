/*
 * Shows one image page of a slider, loading the image from the URL given at creation through
 * Picasso.
 */
package ru.jalvetix.mobile.presentation.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import ru.jalvetix.mobile.R;

public class ImagePageInSliderFragment extends Fragment {

    public static String IMAGE_URL = "image_url";
    public static String IMAGE_POSITION = "image_position";

    /**
     * The position is stored in the arguments alongside the URL but is not read by this class.
     */
    public static ImagePageInSliderFragment newInstance(String url, int position) {
        ImagePageInSliderFragment f = new ImagePageInSliderFragment();
        Bundle args = new Bundle();
        args.putString(IMAGE_URL, url);
        args.putInt(IMAGE_POSITION, position);
        f.setArguments(args);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_page_in_slider, container, false);
        ImageView image = (ImageView) view.findViewById(R.id.photo);

        if (isAdded()) {
            // fit() waits until the ImageView has been measured and then resizes to its bounds,
            // and centerCrop() fills those bounds, cropping the overflow. A missing URL argument
            // reaches load() as null.
            Picasso
                    .get()
                    .load(getArguments().getString(IMAGE_URL))
                    .fit()
                    .centerCrop()
                    .into(image);
        }

        return view;
    }
}

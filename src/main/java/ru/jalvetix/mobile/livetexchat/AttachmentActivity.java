/*
 * Shows one image, named by a path or URL passed in the intent, in a zoomable view. open starts
 * the activity with that extra, and onCreate finishes at once when the extra is missing or empty.
 * Strings starting with http are fetched with Picasso, scaled to fit within 600 by 600, and handed
 * to the view as a bitmap. Any other string is given to the view as a URI for it to load itself.
 */
package ru.jalvetix.mobile.livetexchat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import ru.jalvetix.mobile.R;

public class AttachmentActivity extends AppCompatActivity {

    /**
     * Intent extra key under which open stores the path or URL that onCreate reads back.
     */
    public static final String ARG_FILE_PATH = "ArgFilePath";

    /**
     * Strongly held so the pending remote load keeps its callback until it completes.
     */
    private Target imageTarget;

    public static void open(Activity context, String filePath) {
        Intent intent = new Intent(context, AttachmentActivity.class);
        intent.putExtra(ARG_FILE_PATH, filePath);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attachment);
        final SubsamplingScaleImageView imageView = (SubsamplingScaleImageView) findViewById(R.id.imageView);
        String filePath = getIntent().getStringExtra(ARG_FILE_PATH);
        // With no path there is nothing to show, so the screen closes, and the return keeps the
        // rest of onCreate from running on a finishing activity.
        if (filePath == null || filePath.isEmpty()) {
            finish();
            return;
        }
        if (imageView != null) {
            // Caps how far the user can zoom the image, at a scale of 10.
            imageView.setMaxScale(10);
            // This is a plain prefix check, so https addresses take this branch too.
            if (filePath.startsWith("http")) {
                Picasso.get()
                       .load(filePath)
                       .resize(600, 600)
                       .centerInside()
                       .into(imageTarget = new Target() {
                           @Override
                           public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                               // The bitmap is wrapped as an ImageSource, so the zoomable view
                               // shows the already scaled copy rather than the full remote image.
                               imageView.setImage(ImageSource.bitmap(bitmap));
                           }

                           @Override
                           public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                           }

                           @Override
                           public void onPrepareLoad(Drawable placeHolderDrawable) {

                           }
                       });

            } else {
                // Non-http strings are passed as a URI string, and the view decodes them itself.
                imageView.setImage(ImageSource.uri(filePath));
            }
        }
    }
}

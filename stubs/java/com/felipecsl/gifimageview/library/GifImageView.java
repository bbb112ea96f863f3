package com.felipecsl.gifimageview.library;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for GifImageView (com.felipecsl:gifimageview, not served): an ImageView that shows the
 * first frame of the GIF given to setBytes, decoded with BitmapFactory. It does not animate, so
 * the frame duration and startAnimation change nothing.
 */
public class GifImageView extends ImageView {

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBytes(byte[] bytes) {
        setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
    }

    public void setFramesDisplayDuration(long duration) {
    }

    public void startAnimation() {
    }
}

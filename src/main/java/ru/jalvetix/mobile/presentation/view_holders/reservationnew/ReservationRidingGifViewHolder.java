/*
 * Shows an animated GIF loaded from a raw resource. The holder reads the whole file into memory
 * when it is created, then starts playback.
 */
package ru.jalvetix.mobile.presentation.view_holders.reservationnew;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.felipecsl.gifimageview.library.GifImageView;

import java.io.InputStream;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;

public class ReservationRidingGifViewHolder extends RecyclerView.ViewHolder {

    public ReservationRidingGifViewHolder(View itemView) {
        super(itemView);
        initGifView((GifImageView) itemView.findViewById(R.id.gif_image_view));
    }

    private void initGifView(GifImageView gifView) {
        // The frame duration is set before the bytes are loaded.
        gifView.setFramesDisplayDuration(30);
        try (InputStream inputStream = FitApp.getContext().getResources().openRawResource(R.raw.time_search)) {
            // The buffer is sized from available() and filled by a single read call.
            byte[] bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            gifView.setBytes(bytes);
            gifView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } catch (Exception e) {
            // Open or read failures are printed and skipped, and startAnimation below still runs.
            e.printStackTrace();
        }
        gifView.startAnimation();
    }
}

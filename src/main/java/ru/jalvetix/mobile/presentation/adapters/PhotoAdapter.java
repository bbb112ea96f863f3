/*
 * ArrayAdapter over Images that loads each item's medium image with Picasso. getView reuses a
 * tagged PhotoViewHolder, and updateView shows a spinner and starts the load. On success a
 * PhotoLoadCallback hides the spinner and reveals a clear button wired to
 * PhotoDeleteClickListener. That listener reports the item to whichever of the two listeners are
 * set.
 */
package ru.jalvetix.mobile.presentation.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.Images;
import ru.jalvetix.mobile.presentation.view_holders.reservationnew.ReservationAddPhotoViewHolder;

public class PhotoAdapter extends ArrayAdapter<Images> {
    public LayoutInflater inflater;
    public ReservationAddPhotoViewHolder.ReservationPhotos listener;
    public OnActions onActions;

    public class PhotoViewHolder {
        public final View progressBar;
        public final View clearButton;
        public final ImageView photoImage;

        public PhotoViewHolder(View convertView) {
            progressBar = convertView.findViewById(R.id.progress_bar);
            clearButton = convertView.findViewById(R.id.clear);
            photoImage = convertView.findViewById(R.id.photo);
        }
    }

    public PhotoAdapter(Context context, int resourceId, List<Images> images) {
        super(context, resourceId, images);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PhotoViewHolder holder;

        // This is the view-holder pattern: views are looked up once per inflated row and cached in
        // the tag, so a recycled convertView skips findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.reservation_item_photo, parent, false);
            holder = new PhotoViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PhotoViewHolder) convertView.getTag();
        }

        updateView(position, holder);

        return convertView;
    }

    private void updateView(int position, PhotoViewHolder holder) {
        // The row is reset first because a recycled row may still show the clear button from its
        // previous image. The button reappears only after this load succeeds.
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.clearButton.setVisibility(View.GONE);
        if (getItem(position).getMedium() != null) {
            Picasso.get().load(getItem(position).getMedium()).fit().centerCrop()
                    .into(holder.photoImage, new PhotoLoadCallback(PhotoAdapter.this, holder, position));
        } else {
            // Cancelling stops a pending load for the row's previous item from landing in this
            // reused ImageView. No load starts here, so the spinner stays visible and no clear
            // button appears.
            Picasso.get().cancelRequest(holder.photoImage);
            holder.photoImage.setImageDrawable(null);
        }
    }

    /**
     * Both listeners are optional and independent, and a delete tap calls each one that is set.
     */
    public void setListener(ReservationAddPhotoViewHolder.ReservationPhotos listener) {
        this.listener = listener;
    }

    public interface OnActions {
        void onRemove(Images images);
    }

    public void setOnActions(OnActions onActions) {
        this.onActions = onActions;
    }
}

/*
 * Shows a row with gallery and camera buttons above an always-expanded photo grid. Each bind looks
 * the views up, builds a new PhotoAdapter over the given image list and passes the listener to it.
 * It also makes both buttons call startActivity with this row's adapter position and a request
 * code.
 */
package ru.jalvetix.mobile.presentation.view_holders.reservationnew;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.Images;
import ru.jalvetix.mobile.presentation.adapters.PhotoAdapter;
import ru.jalvetix.mobile.presentation.custom.ExpandableGridView;

public class ReservationAddPhotoViewHolder extends RecyclerView.ViewHolder {


    public View gallery;
    public View takePhoto;
    public ExpandableGridView contentPhoto;
    public PhotoAdapter photoAdapter;

    public interface ReservationPhotos{
        void startActivity(int currentPosition, int requestCode);
        void onDeletePhotoBtn(Images imageToRemove);
    }

    /**
     * Runs on every bind rather than in the constructor, so each bind replaces the grid's adapter
     * with one built over the list it was given.
     */
    private void initViews(List<Images> imagesList){
        gallery = itemView.findViewById(R.id.gallery);
        takePhoto = itemView.findViewById(R.id.take_photo);
        contentPhoto = itemView.findViewById(R.id.content_photo);
        contentPhoto.setVisibility(View.VISIBLE);
        contentPhoto.setExpanded(true);
        photoAdapter = new PhotoAdapter(FitApp.getContext(), R.layout.reservation_item_photo, imagesList);
        contentPhoto.setAdapter(photoAdapter);
    }

    /**
     * No views are looked up here, so the fields stay null until the first bind.
     */
    public ReservationAddPhotoViewHolder(View itemView) {
        super(itemView);



    }

    public void bind(final ReservationPhotos listener, List<Images> imagesList){
        initViews(imagesList);
        // Must follow initViews, because the adapter that receives the listener is created there.
        photoAdapter.setListener(listener);

        contentPhoto.setVisibility(View.VISIBLE);
        contentPhoto.setMinimumHeight(1);
        photoAdapter.notifyDataSetChanged();

        // request code 107: pick from gallery, 106: take a photo
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time and is RecyclerView.NO_POSITION if the row
                // has no current position.
                if (listener != null)
                    listener.startActivity(getAdapterPosition(), 107);
            }
        });
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.startActivity(getAdapterPosition(), 106);
            }
        });
    }
}

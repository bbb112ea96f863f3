/*
 * Handles the clear button. It looks up the item at the position captured when its image loaded,
 * passes it to each non-null adapter listener, and then redraws. Any removal happens inside those
 * listeners.
 */
package ru.jalvetix.mobile.presentation.adapters;

import android.view.View;

import ru.jalvetix.mobile.domain.entities.Images;

public class PhotoDeleteClickListener implements View.OnClickListener{
    public final PhotoLoadCallback loadCallback;

    public PhotoDeleteClickListener(PhotoLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onClick(View v) {
        if (loadCallback.adapter.listener != null) {
            loadCallback.adapter.listener.onDeletePhotoBtn((Images) loadCallback.adapter.getItem(loadCallback.position));
        }
        if (loadCallback.adapter.onActions != null) {
            loadCallback.adapter.onActions.onRemove((Images) loadCallback.adapter.getItem(loadCallback.position));

        }
        loadCallback.adapter.notifyDataSetChanged();
    }


}

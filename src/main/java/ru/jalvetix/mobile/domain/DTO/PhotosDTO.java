/*
 * Keeps the list of uploaded Images and offers their ids and removal by id.
 */
package ru.jalvetix.mobile.domain.DTO;

import java.util.ArrayList;
import java.util.List;

import ru.jalvetix.mobile.domain.entities.Images;

/**
 * Photos attached to a repair-by-photo reservation, in upload order.
 */
public class PhotosDTO {

    public List<Images> images = new ArrayList<>();

    public List<Images> getImages() {
        return images;
    }

    /**
     * Builds a new list on each call, with the ids in the images' order.
     */
    public List<Long> getImageIds() {
        List<Long> ids = new ArrayList<>();
        for (Images image : images) {
            ids.add(image.getId());
        }
        return ids;
    }

    /**
     * Removes only the first image whose id matches and does nothing when none does.
     */
    public void deletePhotoById(long id) {
        for (int i = 0; i < images.size(); i++) {
            if (images.get(i).getId() == id) {
                images.remove(i);
                return;
            }
        }
    }
}

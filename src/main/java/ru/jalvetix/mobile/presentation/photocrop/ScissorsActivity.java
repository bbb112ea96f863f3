package ru.jalvetix.mobile.presentation.photocrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.helpers.FilesHelper;

/**
 * Crops a photo to the square at its centre. The photo is read from PhotoPath and the crop shown;
 * saving writes it as JPEG to PhotoCroppedPath (which may be the same file) and returns RESULT_OK
 * with that path, or without it if the photo could not be read or written. With CanRecreate the
 * user may instead ask for a new photo, returned as RESULT_RETAKE.
 */
public class ScissorsActivity extends AppCompatActivity {

    public static final String PHOTO_PATH = "PhotoPath";
    public static final String PHOTO_CROPPED_PATH = "PhotoCroppedPath";
    public static final String CAN_RECREATE = "CanRecreate";
    public static final int RESULT_RETAKE = 43;

    public Bitmap cropped;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scissors);
        Bitmap photo = FilesHelper.decodeImage(getIntent().getStringExtra(PHOTO_PATH));
        if (photo != null) {
            int side = Math.min(photo.getWidth(), photo.getHeight());
            cropped = Bitmap.createBitmap(photo, (photo.getWidth() - side) / 2, (photo.getHeight() - side) / 2, side, side);
            ((ImageView) findViewById(R.id.photo)).setImageBitmap(cropped);
        }
        findViewById(R.id.save).setOnClickListener(v -> save());
        View retake = findViewById(R.id.retake);
        retake.setVisibility(getIntent().getBooleanExtra(CAN_RECREATE, false) ? View.VISIBLE : View.GONE);
        retake.setOnClickListener(v -> {
            setResult(RESULT_RETAKE);
            finish();
        });
    }

    private void save() {
        Intent result = new Intent();
        String path = getIntent().getStringExtra(PHOTO_CROPPED_PATH);
        if (cropped != null) {
            try (OutputStream out = new FileOutputStream(path)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
                result.putExtra(PHOTO_CROPPED_PATH, path);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        setResult(RESULT_OK, result);
        finish();
    }
}

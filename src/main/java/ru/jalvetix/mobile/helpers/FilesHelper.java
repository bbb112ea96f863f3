package ru.jalvetix.mobile.helpers;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

import ru.jalvetix.mobile.FitApp;

/**
 * Photo files. New ones go to the app's pictures folder (the FileProvider shares it with the
 * camera); picked ones are read back to a file path; uploads get a scaled-down JPEG copy.
 */
public class FilesHelper {

    /**
     * Longest side, in pixels, of a decoded or resized photo.
     */
    public static final int MAX_SIDE = 1280;

    public static File createImageFile(Context context) throws IOException {
        return createFileByName("JPEG_" + DateTimeHelper.timeStampFormat.format(new Date()), context);
    }

    /**
     * Creates an empty "name.jpg" in the pictures folder; an existing file is kept.
     */
    public static File createFileByName(String name, Context context) throws IOException {
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name + ".jpg");
        if (!file.exists() && !file.createNewFile()) {
            throw new IOException("Cannot create " + file);
        }
        return file;
    }

    /**
     * The newest file in the pictures folder, or null when it is empty.
     */
    public static String getLastImagePath() {
        File[] files = FitApp.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        File last = null;
        if (files != null) {
            for (File file : files) {
                if (last == null || file.lastModified() > last.lastModified()) last = file;
            }
        }
        return last != null ? last.getAbsolutePath() : null;
    }

    /**
     * A file URI gives its path, a media URI the file behind it. Content with no file behind it is
     * copied into a new picture file. Returns null if nothing can be read.
     */
    public static String getRealPathFromURI(Context context, Uri uri) {
        if (uri == null) return null;
        if ("file".equals(uri.getScheme())) return uri.getPath();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) return cursor.getString(0);
        } catch (IllegalArgumentException e) {
            // the provider has no such column
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) return null;
            File file = createImageFile(context);
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decodes the image, halving it until its longest side is at most MAX_SIDE. Null if the file
     * is not an image.
     */
    public static Bitmap decodeImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) return null;
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Writes a scaled-down JPEG copy into the cache folder, to be deleted after upload. The
     * original is left as it is. Null if the image can't be read or written.
     */
    public static File resizeImage(String path, Context context) {
        Bitmap bitmap = decodeImage(path);
        if (bitmap == null) return null;
        Context owner = context != null ? context : FitApp.getContext();
        File file = new File(owner.getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            bitmap.recycle();
        }
    }
}

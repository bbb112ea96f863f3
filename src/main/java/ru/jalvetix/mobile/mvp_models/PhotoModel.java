/*
 * Uploads a photo from a file path to the server as a JPEG multipart part and emits the server's
 * Images result. loadPhoto sends a present, non-empty file straight to loadPhotoToServer;
 * otherwise it hands the path to getPhotoPathAsync, which keeps checking the path for a while and
 * at last tries the newest image that FilesHelper reports. Each upload may send a resized
 * temporary copy, which is removed once the request ends.
 */
package ru.jalvetix.mobile.mvp_models;

import android.text.TextUtils;

import app.util.CommonUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.data.cashes.HawkHelper;
import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.domain.entities.Images;
import ru.jalvetix.mobile.helpers.FilesHelper;
import ru.jalvetix.mobile.helpers.ResourceHelper;
import ru.jalvetix.mobile.mvp_models.operations.PhotoModelOperations;

public class PhotoModel implements PhotoModelOperations {
    /**
     * Supplies the auth token sent with each upload; it is read from FitApp when the model is
     * built.
     */
    public HawkHelper hawkHelper = FitApp.getHawkHelper();

    /**
     * A null path and a file of zero bytes both count as missing, so an empty file is never
     * uploaded.
     */
    private boolean checkFile(String path) {
        boolean isFileExist = false;
        if (path != null) {
            final File file = new File(path);
            if (file.exists() && file.length() > 0) {
                isFileExist = true;
            }
        }
        return isFileExist;
    }

    /**
     * Returns false for null, which is the case when no resized copy was made.
     */
    private boolean deleteFile(File file) {
        return file != null && file.delete();
    }

    /**
     * Used when the path is non-empty but no usable file is there yet. After the first failure the
     * whole check-and-upload is resubscribed up to 10 more times, each try waiting 1000 ms before
     * it starts. If every try fails, the newest image from
     * FilesHelper.getLastImagePath() is uploaded instead.
     */
    private Single<Images> getPhotoPathAsync(String path) {
        // Single.just(0) makes checkFile run inside flatMap at subscription time, so each
        // resubscription looks at the disk again instead of reusing the first answer.
        return Single.just(0)
                .flatMap(i -> {
                    if (checkFile(path)) {
                        return loadPhotoToServer(path);
                    }
                    return Single.error(new Throwable(ResourceHelper.getStringFromRes(R.string.error_photo)));
                })
                .compose(photoPathSingle -> {
                    return photoPathSingle
                            .onErrorResumeNext(throwable ->
                                    photoPathSingle
                                            .delaySubscription(1000L, TimeUnit.MILLISECONDS)
                                            .retry(10)
                                            .onErrorResumeNext(throwableSecond -> {
                                                // Reached only after the delayed retries have also
                                                // failed; this fallback upload is not retried
                                                // itself, and a missing or empty newest image ends
                                                // with the same error_photo message.
                                                String pathOfLastImageInFolder = FilesHelper.getLastImagePath();
                                                if (checkFile(pathOfLastImageInFolder)) {
                                                    return loadPhotoToServer(pathOfLastImageInFolder);
                                                }
                                                return Single.error(new Throwable(ResourceHelper.getStringFromRes(R.string.error_photo)));
                                            }));
                });
    }

    private Single<Images> loadPhotoToServer(String path) {
        // The resize runs as soon as this method is called, before anything subscribes, and a null
        // result means the original file is sent unchanged; deletion sits in doFinally, so it also
        // happens when the request fails or is disposed.
        File file = FilesHelper.resizeImage(path, null);
        File uploadFile;
        if (file == null) {
            uploadFile = new File(path);
        } else {
            uploadFile = file;
        }
        // only the resized copy is deleted afterwards, never the original
        return CommonUtils.applyApiConversion(RetrofitManager.getAppropriate(NetworkConfig.USUAL)
                .loadImages(hawkHelper.getToken(),
                        MultipartBody.Part.createFormData("image[image]", uploadFile.getName(), RequestBody.create(MediaType.parse("image/jpeg"), uploadFile))))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> deleteFile(file));
    }

    @Override
    public Single<Images> loadPhoto(String path) {
        // Null and empty paths fail at once without touching the disk or the network.
        if (TextUtils.isEmpty(path)) {
            return Single.error(new Throwable(ResourceHelper.getStringFromRes(R.string.error_photo)));
        }

        if (checkFile(path)) {
            return loadPhotoToServer(path);
        }

        return getPhotoPathAsync(path);
    }
}

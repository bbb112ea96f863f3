/*
 * Lets a fragment get a photo from the camera or the gallery, send it through a crop screen and
 * upload it. checkPermissionAndShowSelectDialog asks for camera and storage permissions and then
 * shows a choice dialog. The fragment must forward its onActivityResult calls to onActivityResult
 * here, which dispatches on the request code: choice to camera or gallery, camera or gallery
 * result to ScissorsActivity, crop result to loadPhoto. The camera output path is kept in the
 * static mTakePhotoFilePath between takePhoto and its result, so it is shared by every caller. The
 * upload result reaches the fragment only if it implements ImageLoadListener.
 */
package ru.jalvetix.mobile.helpers;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.tbruyelle.rxpermissions2.RxPermissions;

import app.util.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.data.cashes.HawkHelper;
import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.data.retrofit.RetrofitService;
import ru.jalvetix.mobile.data.retrofit.rx.ApiSubscriber;
import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.domain.entities.Images;
import ru.jalvetix.mobile.presentation.dialog.ParentDialogFragment;
import ru.jalvetix.mobile.presentation.dialog.SelectPhotoLoading;
import ru.jalvetix.mobile.presentation.photocrop.ScissorsActivity;

public class PhotoHelper {

    /**
     * Passed to FileProvider.getUriForFile, which needs it to match a provider authority
     * registered by the app.
     */
    public static final String AUTHORITY = "ru.jalvetix.mobile.provider";

    /**
     * Request codes handled by onActivityResult; SELECTED_LOADING_PHOTO has the same value as
     * RequestCode.PHOTO_HELPER (4001).
     */
    public static final int SELECTED_LOADING_PHOTO = 4001;
    public static final int REQUEST_CODE_PHOTO = 4002;
    public static final int GALLERY_REQUEST = 4003;
    public static final int CROPPED_PHOTO = 4004;
    /**
     * Set by takePhoto before the camera starts and read again when REQUEST_CODE_PHOTO returns; a
     * second takePhoto overwrites it.
     */
    public static String mTakePhotoFilePath;
    /**
     * Taken from FitApp when the class loads; loadPhoto reads the request token from it.
     */
    public static HawkHelper hawkHelper = FitApp.getHawkHelper();

    public static void checkPermissionAndShowSelectDialog(final Fragment fragment) {
        RxPermissions rxPermission = new RxPermissions(fragment.getActivity());
        // requestEach emits one result per permission, and any() reduces them to true when at
        // least one of the two is granted.
        rxPermission.requestEach(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .any(permission -> permission.granted)
                .subscribe(granted -> {
                    // The answer arrives after the system permission prompt, so the fragment and
                    // its view are checked again before the dialog is shown.
                    if (granted && fragment != null && fragment.getView() != null) {
                        showSelectPhoto(fragment);
                    }
                });
    }

    public static String getTakePhotoFilePath() {
        return mTakePhotoFilePath;
    }

    /**
     * Only fragments implementing this receive the uploaded image from loadPhoto.
     */
    public interface ImageLoadListener {

        void onImageLoad(Images image);

    }

    public static void showSelectPhoto(Fragment fragment) {
        // Index 0 is the camera entry and index 1 the gallery entry; onActivityResult relies on
        // this order when it compares the chosen index with 0.
        final ArrayList<String> list = new ArrayList<>(Arrays.asList(fragment.getResources().getString(R.string.take_photo),
                fragment.getResources().getString(R.string.gallery)));

        SelectPhotoLoading dialog = (SelectPhotoLoading) ParentDialogFragment.instance(
                new SelectPhotoLoading(),
                fragment.getResources().getString(R.string.edit_photo),
                R.layout.select_loading_photo_dialog, 2, "");
        dialog.setList(list);
        // With the fragment as target under SELECTED_LOADING_PHOTO, the dialog's choice comes back
        // through the fragment's onActivityResult.
        dialog.setTargetFragment(fragment, SELECTED_LOADING_PHOTO);
        dialog.show(fragment.getActivity().getSupportFragmentManager(), "dialog");
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data, final Fragment fragment) {

        switch (requestCode) {
            /**
             * Выбор пути загрузки фотки
             */
            case SELECTED_LOADING_PHOTO:
                // A missing extra gives -1, which is not 0, so it falls through to openGallery, as
                // does index 1.
                if (data.getIntExtra(SelectPhotoLoading.LOADING_PHOTO, -1) == 0) {
                    takePhoto(fragment);
                } else {
                    openGallery(fragment);
                }
                break;
            /**
             * Фото сделана с камеры
             */
            case REQUEST_CODE_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    // The camera wrote to mTakePhotoFilePath, and that path is given as both crop
                    // source and crop destination, so the cropped image replaces the captured one.
                    ActivityHelper.startScissorsActivity(fragment, mTakePhotoFilePath, mTakePhotoFilePath, true);
                }
                break;
            /**
             * Фото выбрана из галереи
             */
            case GALLERY_REQUEST:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // The gallery URI is turned into a file path, and the crop writes to a new
                        // file from createImageFile, so the gallery original is left as it is; if
                        // creating that file throws, the error is printed and no crop starts.
                        ActivityHelper.startScissorsActivity(fragment, FilesHelper.getRealPathFromURI(fragment.getActivity(),
                                getUri(data)),
                                FilesHelper.createImageFile(fragment.getActivity()).toString(), false);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            /**
             * Фото обрезана
             */
            case CROPPED_PHOTO:
                // RESULT_RETAKE starts the camera again, RESULT_OK uploads the path in
                // "PhotoCroppedPath", and any other result code does nothing.
                if (resultCode == ScissorsActivity.RESULT_RETAKE) {
                    takePhoto(fragment);
                } else if (resultCode == Activity.RESULT_OK) {
                    String path = data.getStringExtra("PhotoCroppedPath");
                    loadPhoto(path, fragment);
                }
                break;
        }
    }

    /**
     * Prefers getData(); otherwise it walks the ClipData items, and since each pass overwrites
     * uri, the last item's URI is returned; null when neither is present.
     */
    public static Uri getUri(Intent data) {
        Uri uri = null;

        if (data.getData() != null) {
            uri = data.getData();
        } else {
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    uri = item.getUri();
                }
            }
        }

        return uri;
    }

    /**
     * Shows a progress dialog first, then either reports an empty path or uploads the file. The
     * fragment is read through a weak reference, and the callbacks check it for null, so a
     * fragment that is gone when the response arrives gets no message.
     */
    public static void loadPhoto(String currentPhotoPath, final Fragment fragment) {

        WeakReference<Fragment> fragmentWeakReference = new WeakReference<>(fragment);

        final ProgressDialog progressDialog = DialogManager.initAndShowProgressDialog(fragmentWeakReference.get().getActivity());

        RetrofitService service = RetrofitManager.getAppropriate(NetworkConfig.USUAL);

        if (currentPhotoPath == null || currentPhotoPath.isEmpty()) {
            if (progressDialog != null) {
                DialogManager.hideProgressDialog(progressDialog);
            }
            DialogManager.showDialogMessage(fragmentWeakReference.get().getFragmentManager(), FitApp.getContext().getString(R.string.error_photo));
        } else {
            // When resizing returns null, the original file at currentPhotoPath is uploaded
            // instead.
            File file = FilesHelper.resizeImage(currentPhotoPath, fragmentWeakReference.get().getActivity());
            if (file == null){
                file = new File(currentPhotoPath);
            }
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
            // Sent as a multipart field named "image[image]" with type image/jpeg and the file's
            // own name.
            MultipartBody.Part body = MultipartBody.Part.createFormData("image[image]", file.getName(), requestFile);
            CommonUtils.applyApiConversion(service.loadImages(hawkHelper.getToken(), body))
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiSubscriber() {
                        @Override
                        public void onDataError(AppError error) {
                            Fragment target = fragmentWeakReference.get();
                            // The fragment manager is null once the fragment is detached, so no
                            // message is shown then.
                            if (target != null && target.getFragmentManager() != null) {
                                DialogManager.showDialogMessage(target.getFragmentManager(), error.getMessage());
                            }
                        }

                        @Override
                        public void hideProgressIndicator() {
                            // Dismisses the dialog shown when loadPhoto began.
                            if (progressDialog != null) {
                                DialogManager.hideProgressDialog(progressDialog);
                            }
                        }

                        @Override
                        public void onDataLoad(Object data) {
                            // The response of loadImages is cast to Images before it is handed to
                            // the listener.
                            Images images = (Images) data;
                            if (fragmentWeakReference.get() != null && fragmentWeakReference.get() instanceof ImageLoadListener) {
                                ImageLoadListener listener = (PhotoHelper.ImageLoadListener) fragmentWeakReference.get();
                                listener.onImageLoad(images);
                            }
                        }
                    });

        }
    }

    public static void takePhoto(Fragment fragment) {
        try {
            // The target file is created and its path stored before the camera starts, so the
            // REQUEST_CODE_PHOTO branch knows where the picture went; any exception is printed and
            // no camera is launched.
            File photoFile = FilesHelper.createImageFile(fragment.getActivity());
            mTakePhotoFilePath = photoFile.getAbsolutePath();
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, getUriFromFile(fragment.getContext(), photoFile));
            // From API 24 the output URI is a FileProvider content URI, so a read grant is added
            // for the camera app that receives it.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            fragment.startActivityForResult(takePictureIntent, REQUEST_CODE_PHOTO);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openGallery(Fragment fragment) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        fragment.startActivityForResult(Intent.createChooser(intent, "Select Picture"), GALLERY_REQUEST);
    }

    public static Uri getUriFromFile(Context context, File file) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, AUTHORITY, file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }
}

/*
 * Builds a message from typed text and up to two attached photos, then posts it to the server as a
 * Review. The send button is enabled only while the text is non-empty, no photo upload is running,
 * and the subclass's stateAnyParams check passes; enableSendServer recomputes this after each text
 * edit and upload event. Photos come from the gallery or the camera, sometimes after a round trip
 * through PermissionsActivity back to onActivityResult. Each chosen image first gets a placeholder
 * in images, which the upload result fills with a server id or removes on failure. Sending copies
 * the text and those ids into the shared review, lets the subclass set its type fields, and posts
 * it with the token from hawkHelper.
 */
package ru.jalvetix.mobile.presentation.main;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;

import app.util.CommonUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.data.retrofit.rx.ApiSubscriber;
import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.domain.entities.Data;
import ru.jalvetix.mobile.domain.entities.DataContent;
import ru.jalvetix.mobile.domain.entities.Images;
import ru.jalvetix.mobile.domain.entities.Review;
import ru.jalvetix.mobile.helpers.DateTimeHelper;
import ru.jalvetix.mobile.helpers.DialogManager;
import ru.jalvetix.mobile.helpers.FilesHelper;
import ru.jalvetix.mobile.helpers.FitHelper;
import ru.jalvetix.mobile.mvp_models.PhotoModel;
import ru.jalvetix.mobile.permissions.PermissionsActivity;
import ru.jalvetix.mobile.permissions.PermissionsChecker;
import ru.jalvetix.mobile.presentation.adapters.PhotoAdapter;
import ru.jalvetix.mobile.presentation.base.drawer.PlaceholderFragment;

/**
 * Subclasses supply the extra send condition, the review type and the success handling, and
 * PhotoAdapter reports removed photos back through onRemove.
 */
public abstract class SendMessageToServerFragment extends PlaceholderFragment implements PhotoAdapter.OnActions {
    /**
     * Checked before opening the gallery.
     */
    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Checked before starting the camera, which also needs storage to write its output file.
     */
    public static final String[] PHOTO_AND_STORAGE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    /**
     * The request codes are what onActivityResult dispatches on: the two permission codes come
     * back from PermissionsActivity, and the other two come back from the picker and the camera.
     */
    public static final int GALLERY_REQUEST = 44;
    public static final int GALLERY_PERMISSIONS_REQUEST_CODE = 1;
    public static final int PHOTO_PERMISSIONS_REQUEST_CODE = 2;
    public static final int REQUEST_CODE_PHOTO = 3;
    public EditText textReview;
    public TextInputLayout prompt;
    public Review review;
    public Button sendServer;
    public GridView contentPhoto;
    public ImageView takePhoto;
    public ImageView gallery;
    /**
     * The same list object is handed to photoAdapter, so adds and removes here show up in the grid
     * after notifyDataSetChanged.
     */
    public ArrayList<Images> images;
    /**
     * Holds the file URI the camera writes to, and is the fallback in getUriAndLoadPhoto when the
     * result carries no data URI.
     */
    public Uri CONTENT_URI;

    public PermissionsChecker checker;

    // Hook for subclasses to update additional buttons.
    public void enableAnyButton(Boolean stateEnabled) {}

    /**
     * Extra subclass condition that is combined into the send button state.
     */
    public abstract Boolean stateAnyParams();

    /**
     * Runs before every send so the subclass can set type fields on review.
     */
    public abstract void reviewObjectType();

    /**
     * Runs with the sent text after the server accepts the review, and only while the fragment is
     * still attached.
     */
    public abstract void reviewSend(String message);

    /**
     * False while an upload is running, which keeps sending disabled; it is reset to true when the
     * upload ends either way.
     */
    public Boolean loadingPhoto = true;
    public PhotoAdapter photoAdapter;

    /**
     * Copies each image's id in list order for the review's images field.
     */
    private ArrayList<Long> generationImagesResult() {
        ArrayList<Long> imageResult = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            imageResult.add(images.get(i).getId());
        }
        return imageResult;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_add_review_new;
    }

    @Override
    public void restoreMenu(Menu menu) {

    }

    @Override
    public void resumeFragment() {

    }

    @Override
    public boolean needsShowMainMenuButton() {
        return false;
    }

    @Override
    public boolean isDrawerElement() {
        return false;
    }

    @Override
    public boolean hidePrevFragment() {
        return true;
    }

    public void initViews(View root) {
        textReview = (EditText) root.findViewById(R.id.text_review);
        prompt = (TextInputLayout) root.findViewById(R.id.prompt);
        gallery = (ImageView) root.findViewById(R.id.gallery);
        takePhoto = (ImageView) root.findViewById(R.id.take_photo);
        sendServer = (Button) root.findViewById(R.id.save_review);
        contentPhoto = (GridView) root.findViewById(R.id.content_photo);
        // The adapter receives the images list itself, so images must already exist before this
        // runs.
        photoAdapter = new PhotoAdapter(getActivity(), R.layout.item_photo, images);
        photoAdapter.setOnActions(this);
        contentPhoto.setAdapter(photoAdapter);
    }

    @Override
    public void onViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View savedState) {
        // The review, images and checker must be created before initViews, because the adapter is
        // built from images there.
        checker = new PermissionsChecker(getActivity());
        review = new Review();
        images = new ArrayList<>();
        // Ties the review to the record id passed in ServiceBookDetailFragment.ARG_ID, stored as a
        // string; the arguments bundle must be present.
        review.setService_book_line_id(String.valueOf(getArguments().getLong(ServiceBookDetailFragment.ARG_ID)));

        // The View passed in as savedState is the root that initViews searches for widgets.
        initViews(savedState);
    }

    public EditText getTextReview() {
        return textReview;
    }

    /**
     * Uses the widgets bound by initViews, so it must run after it.
     */
    public void initViewsEvents() {
        FitHelper.initTypeFaceEditTextWithPrompt(prompt, Typeface.createFromAsset(getActivity().getAssets(),
                "NeoSansPro-Regular.ttf"));
        textReview.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                enableSendServer();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Sends whatever text and image ids exist at the moment of the tap.
        sendServer.setOnClickListener(v -> sendToServerReview(getTextMassage(), generationImagesResult()));
        gallery.setOnClickListener(v -> {
            openGallery();
        });
        takePhoto.setOnClickListener(view -> {
            takePicture();
        });
    }

    private void openGallery() {
        // If any permission is missing, PermissionsActivity asks for it and its result returns
        // here under GALLERY_PERMISSIONS_REQUEST_CODE.
        if (checker.permissionsDenied(STORAGE_PERMISSIONS)) {
            PermissionsActivity.startActivityForResult(getActivity(), GALLERY_PERMISSIONS_REQUEST_CODE,
                    R.string.permissions_string_help_text_storage, STORAGE_PERMISSIONS);
        } else {
            openGalleryWithoutCheck();
        }
    }

    private void openGalleryWithoutCheck() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The picked image comes back in onActivityResult under GALLERY_REQUEST.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), GALLERY_REQUEST);
    }

    private void takePicture() {
        if (checker.permissionsDenied(PHOTO_AND_STORAGE_PERMISSIONS)) {
            PermissionsActivity.startActivityForResult(getActivity(), PHOTO_PERMISSIONS_REQUEST_CODE,
                    R.string.permissions_string_help_text_storage, PHOTO_AND_STORAGE_PERMISSIONS);
        } else {
            takePictureWithoutCheck();
        }
    }

    private void takePictureWithoutCheck() {
        File photoFile;
        try {
            // The capture file is named after the current time formatted by timeStampFormat.
            String data = DateTimeHelper.timeStampFormat.format(new Date());
            photoFile = FilesHelper.createFileByName(data, getActivity());
            // Kept in a field because the camera result intent may carry no URI.
            CONTENT_URI = Uri.fromFile(photoFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, CONTENT_URI);
            startActivityForResult(intent, REQUEST_CODE_PHOTO);
        } catch (IOException e) {
            DialogManager.showDialogMessage(getFragmentManager(), getResources().getString(R.string.error_photo));
        }
    }

    public String getTextMassage() {
        return textReview.getText().toString();
    }

    /**
     * For example, with text entered but an upload still running, loadingPhoto is false, so both
     * the send button and any subclass buttons are disabled.
     */
    public void enableSendServer() {
        Boolean isReview = textReview.getText().length() != 0;
        Boolean isCanSend = loadingPhoto && stateAnyParams() && isReview;
        sendServer.setEnabled(isCanSend);
        enableAnyButton(isCanSend);
    }

    public void sendServerButtonName(String buttonName) {
        sendServer.setText(buttonName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and gallery results share one path; cancelled results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PHOTO:
                    getUriAndLoadPhoto(data);
                    break;
                case GALLERY_REQUEST:
                    getUriAndLoadPhoto(data);
                    break;
                default:
                    break;
            }
        }
        // 10 is the result code PermissionsActivity returns when the permissions were granted
        if (requestCode == GALLERY_PERMISSIONS_REQUEST_CODE) {
            if (resultCode == 10) {
                openGalleryWithoutCheck();
            }
        }
        if (requestCode == PHOTO_PERMISSIONS_REQUEST_CODE) {
            if (resultCode == 10) {
                takePictureWithoutCheck();
            }
        }
    }

    /**
     * Picks the source URI: a null intent or one with neither data nor clip data falls back to
     * CONTENT_URI; a single data URI is used directly; clip data loads each item in turn.
     */
    public void getUriAndLoadPhoto(Intent data) {
        System.out.println("-------- data " + data + " url " + CONTENT_URI);
        if (data == null) {
            loadPhoto(CONTENT_URI);
        } else {
            if (data.getData() == null) {
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    // Each clip item goes through loadPhoto separately, so items beyond the limit
                    // each produce the limit dialog.
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        loadPhoto(clipData.getItemAt(i).getUri());
                    }
                } else {
                    loadPhoto(CONTENT_URI);
                }
            } else {
                loadPhoto(data.getData());
            }
        }
    }

    public void loadPhoto(Uri selectedImage) {
        contentPhoto.setVisibility(View.VISIBLE);
        // For example, with 0 or 1 images an upload starts; with 2 the dialog is shown and nothing
        // is added.
        if (images.size() < 2) {
            final Images placeholder = new Images();
            // The placeholder shows the slot in the grid right away, and clearing loadingPhoto
            // blocks sending until the upload finishes.
            images.add(placeholder);
            photoAdapter.notifyDataSetChanged();
            loadingPhoto = false;
            enableSendServer();
            // PhotoModel is given a file path, so the content URI is converted first.
            String realPath = FilesHelper.getRealPathFromURI(getActivity(), selectedImage);
            PhotoModel photoModel = new PhotoModel();
            photoModel.loadPhoto(realPath).
                    subscribe(new ApiSubscriber() {
                        @Override
                        public void onDataLoad(Object object) {
                            Images item = (Images) object;
                            // Reset even when detached so the flag cannot stay false.
                            loadingPhoto = true;
                            if (item != null && getActivity() != null) {
                                // The server result fills the placeholder added above for this
                                // upload.
                                Images image = placeholder;
                                image.setId(item.getId());
                                image.setMedium(item.getMedium());
                                image.setImage(item.getImage());
                                // Keeps the local URI next to the server fields.
                                image.setUri(selectedImage);
                                photoAdapter.notifyDataSetChanged();
                                enableSendServer();
                            }
                        }

                        @Override
                        public void onDataError(AppError error) {
                            // A failed upload removes the placeholder added above for this upload.
                            images.remove(placeholder);
                            loadingPhoto = true;
                            photoAdapter.notifyDataSetChanged();
                            if (getActivity() != null) {
                                enableSendServer();
                            }
                            if (getFragmentManager() != null) {
                                DialogManager.showDialogMessage(getFragmentManager(), error.getMessage());
                            }
                        }
                    });
        } else {
            DialogManager.showDialogMessage(getFragmentManager(), getResources().getString(R.string.max_count_photo_4));
        }
    }

    public ArrayList<Images> getImages() {
        return images;
    }

    public void deleteFile(File photoFile) {
        if (photoFile != null) {
            photoFile.delete();
        }
    }

    /**
     * Returns early if detached. It writes the message and image ids onto the shared review and
     * shows a progress dialog that cannot be cancelled; the send button stays disabled until
     * hideProgressIndicator runs.
     */
    public void sendToServerReview(final String message, ArrayList<Long> imagesRes) {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        reviewObjectType();
        review.setText(message);
        review.setImages(imagesRes);
        final ProgressDialog progress = DialogManager.initAndShowNoCancelableProgressDialog(activity);
        setSendReviewToServerButtonsEnabled(false);
        // The request is made on the computation scheduler and its results are observed on the
        // main thread.
        CommonUtils.applyApiConversion(RetrofitManager.getAppropriate(NetworkConfig.USUAL)
                .reviews(new DataContent(hawkHelper.getToken(), review))
                .subscribeOn(Schedulers.computation()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber() {
            @Override
            public void onDataError(AppError error) {
                if (getActivity() != null) {
                    DialogManager.showDialogMessage(getFragmentManager(), error.getMessage());
                }
            }

            @Override
            public void onDataLoad(Object object) {
                if (getActivity() != null) {
                    reviewSend(message);
                }
            }

            // Closes the progress dialog and re-enables the send button when ApiSubscriber ends
            // the request.
            @Override
            public void hideProgressIndicator() {
                DialogManager.hideProgressDialog(progress);
                setSendReviewToServerButtonsEnabled(true);
            }
        });
    }

    public void setSendReviewToServerButtonsEnabled(boolean enabled) {
        sendServer.setEnabled(enabled);
    }


    /**
     * Sets only the subclass type fields and posts review with whatever text and images it already
     * holds; the caller subscribes and picks the observing thread.
     */
    public Single<Data> sendToServerReview() {
        reviewObjectType();
        return CommonUtils.applyApiConversion(RetrofitManager.getAppropriate(NetworkConfig.USUAL)
                .reviews(new DataContent(hawkHelper.getToken(), review))
                .subscribeOn(Schedulers.computation()));
    }

    @Override
    public void onRemove(Images images) {
        if (images != null && this.images != null) {
            this.images.remove(images);
        }
    }

    public Button getSendButton() {
        return sendServer;
    }
}

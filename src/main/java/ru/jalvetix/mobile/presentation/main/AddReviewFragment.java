/*
 * Lets the user rate a service-book entry with stars and text, send the review to the server, and,
 * for ratings above 3, share it to VK and Facebook. initViews loads the stored entry through the
 * Realm helper, and initServiceBook restores three flags from it: stateSend (review not yet sent),
 * stateVk and stateFb (not yet shared to that network). The enable and visibility updates combine
 * those flags. The value button sends ratings above 3 at once and moves lower ratings to a second
 * screen. VK and Facebook sharing log in when needed, chain asynchronous SDK requests, and get
 * login results back through onActivityResult.
 */
package ru.jalvetix.mobile.presentation.main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKCallback;
import com.vk.sdk.VKSdk;
import com.vk.sdk.api.VKApi;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;
import com.vk.sdk.api.model.VKApiPhoto;
import com.vk.sdk.api.model.VKApiUserFull;
import com.vk.sdk.api.model.VKAttachments;
import com.vk.sdk.api.model.VKList;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.ServiceBook;
import ru.jalvetix.mobile.helpers.AnalyticsHelper;
import ru.jalvetix.mobile.helpers.DialogManager;
import ru.jalvetix.mobile.helpers.FitHelper;
import ru.jalvetix.mobile.presentation.custom.Rating;
import ru.jalvetix.mobile.presentation.dialog.DialogWithVkAndFbButtons;
import ru.jalvetix.mobile.presentation.dialog.ParentDialogFragment;

/**
 * Relies on the parent send-message fragment for the review object, the send button, the text
 * field and enableSendServer, and overrides its hooks to add rating and sharing state.
 */
public class AddReviewFragment extends SendMessageToServerFragment {

    /**
     * Service-book entry id, read from the arguments in initViews and used as the key for every
     * local update.
     */
    public long id;
    public Rating rating;
    /**
     * VK permission scope requested at login: wall posting and photo upload are both needed to
     * post the review with its image.
     */
    public String[] sMyScope =
            new String[]{
                    "wall",
                    "photos"
            };
    /**
     * Argument key; a non-null value means the screen was opened from a push, which turns on the
     * analytics events.
     */
    public static String PUSH_TYPE = "push_type";
    public LinearLayout fb;
    public LinearLayout vk;
    /**
     * Last captured star count; the share buttons and share text appear only when it is above 3.
     */
    public int ratingCount = 0;
    public TextView text;
    public CallbackManager callbackManager;
    /**
     * True while the review has not yet been shared to VK; starts as the inverse of the stored
     * social flag.
     */
    public boolean stateVk;
    /**
     * True while the review has not yet been shared to Facebook.
     */
    public boolean stateFb;
    /**
     * True while the review has not yet been sent to the server.
     */
    public boolean stateSend;
    /**
     * Linked message id, or -1 when none was passed; a value above -1 makes each successful action
     * mark that message through editMessage.
     */
    public long messageId;
    public LinearLayout firsScreenLayout;
    public RelativeLayout secondScreenLayout;
    public Button valueBtn;
    /**
     * Request code passed with setTargetFragment when the share dialog is shown.
     */
    public static final int DIALOG_CODE = 0;
    public Rating newRating;
    public TextView fbTextButton;
    public TextView vkTextButton;
    public String sendTextEnable;
    public String vkTextEnable;
    /**
     * Parsed VK upload responses; imageFind treats an empty list as "upload first" and a non-empty
     * one as "ready to post".
     */
    public ArrayList<JSONObject> objects;
    /**
     * Wall-post text, rebuilt at the start of each VK share.
     */
    public String result;
    /**
     * Shared by the VK and Facebook flows; each new flow overwrites it, and each callback hides
     * whichever dialog is current.
     */
    public ProgressDialog progressDialog;

    /**
     * A freshly constructed fragment has no arguments yet, so a new Bundle is created before the
     * id, message id and push type are stored.
     */
    public static Fragment getInstance(long id, long messageId, String pushType) {
        Fragment fragment = new AddReviewFragment();
        Bundle args = fragment.getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putLong(ServiceBookDetailFragment.ARG_ID, id);
        args.putLong(ServiceBookFragment.ARG_MESSAGE_ID, messageId);
        args.putString(PUSH_TYPE, pushType);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        super.onViewCreated(inflater, container, savedInstanceState, view);

        // Counts an "open review" analytics action only for screens opened from a push.
        if (getArguments().getString(PUSH_TYPE) != null) {
            AnalyticsHelper.initAndSendAnalyticsAction(R.string.push_category_review, R.string.push_action_open_review);
        }
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);

        rating = (Rating) view.findViewById(R.id.mark);
        vk = (LinearLayout) view.findViewById(R.id.vk);
        fb = (LinearLayout) view.findViewById(R.id.fb);
        text = (TextView) view.findViewById(R.id.text);
        // Must be read before the Realm lookup below, which uses it as the key.
        id = getArguments().getLong(ServiceBookDetailFragment.ARG_ID);

        firsScreenLayout = (LinearLayout) view.findViewById(R.id.first_screen_layout);
        secondScreenLayout = (RelativeLayout) view.findViewById(R.id.second_screen_layout);
        valueBtn = (Button) view.findViewById(R.id.btn_value);
        newRating = (Rating) view.findViewById(R.id.mark_new);
        vkTextButton = (TextView) view.findViewById(R.id.vk_text_button);
        fbTextButton = (TextView) view.findViewById(R.id.fb_text_button);
        sendTextEnable = getActivity().getResources().getString(R.string.btn_review_added);
        vkTextEnable = getActivity().getResources().getString(R.string.btn_vk_added);

        // Loads the entry asynchronously; initFb runs in the callback whether or not the entry was
        // found, including on error, when serviceBook is null.
        FitApp.getRealmHelper().getServiceBookDetail(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((serviceBook, throwable) -> {
                    if (serviceBook != null && serviceBook.isPresent()) {
                        // An entry that already has a review starts with sending disabled.
                        stateSend = !serviceBook.get().isReview();
                        initServiceBook(serviceBook.get());
                    }
                    initFb();
                });
    }


    @Override
    public void initViewsEvents() {
        super.initViewsEvents();

        // Each star tap re-evaluates the inherited send-button state.
        rating.setListenerClick(true, new Rating.CallBackListener() {
            @Override
            public void onListener() {
                enableSendServer();
            }
        });

        vk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a stored token the post starts at once; otherwise VK login opens, and its
                // result arrives in onActivityResult, which stores the token and then posts.
                if (hawkHelper.getVkToken() != null) {
                    createPostInWallVk();
                } else {
                    VKSdk.login(getActivity(), sMyScope);
                }
            }
        });

        fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fbShare();
            }
        });

        valueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cutoff is 3. A rating of 2 hides the first screen and shows the second with
                // a disabled medium-star copy of the 2 stars. A rating of 4 calls sendHighMark.
                if (rating.getRating() <= 3) {
                    firsScreenLayout.setVisibility(View.GONE);
                    secondScreenLayout.setVisibility(View.VISIBLE);
                    newRating.initRating(getActivity(), rating.getRating(), R.layout.rating_star_medium);
                    newRating.setEnabled(false);
                } else sendHighMark();
            }
        });

    }

    /**
     * Sends a high rating in one step: shows a non-cancelable progress dialog, disables the
     * buttons, sends the review, then saves the rating locally with an empty label. On success it
     * reveals the share buttons and locks the stars.
     */
    private void sendHighMark() {
        ratingCount = rating.getRating();
        ProgressDialog progressDialog = DialogManager.initAndShowNoCancelableProgressDialog(getActivity());
        setSendReviewToServerButtonsEnabled(false);
        // flatMap makes the local update run only after the server call succeeds; a failure skips
        // it and arrives as the throwable.
        sendToServerReview()
                .flatMap(message -> FitApp.getRealmHelper().updateServiceBook(id, ratingCount, ""))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((serviceBook1, throwable) -> {

                    DialogManager.hideProgressDialog(progressDialog);

                    // The fragment may be detached by the time the request finishes, so views and
                    // resources are touched only while an activity is attached.
                    if (getActivity() != null) {
                        setSendReviewToServerButtonsEnabled(true);

                        if (throwable == null) {
                            vk.setVisibility(View.VISIBLE);
                            vk.setEnabled(true);
                            fb.setVisibility(View.VISIBLE);
                            fb.setEnabled(true);
                            text.setVisibility(View.VISIBLE);
                            rating.setEnabled(false);
                            valueBtn.setEnabled(false);
                        } else {
                            DialogManager.showDialogMessage(getFragmentManager(),
                                    throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Without a current Facebook token, login is started with only public_profile; the result
     * comes back through callbackManager in onActivityResult and then reaches the LoginManager
     * callback set up in initFb.
     */
    public void fbShare() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();

        if (accessToken == null)
            LoginManager.getInstance().logInWithReadPermissions(
                    this, Arrays.asList("public_profile"));
        else createPostInFallFb(accessToken);
    }

    private void initFb() {
        // Must exist before onActivityResult forwards a Facebook result, which is why it is
        // created as soon as the entry lookup completes. Cancel and error are ignored, so the user
        // sees nothing in those cases.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        createPostInFallFb(loginResult.getAccessToken());
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException e) {
                    }
                });
    }

    /**
     * Fetches the current user's id, name and link before sharing. Any exception while reading the
     * response, such as a missing JSON body on a failed request, hides the progress dialog and
     * shows the Facebook load error.
     */
    private void createPostInFallFb(AccessToken accessToken) {
        progressDialog = DialogManager.initAndShowProgressDialog(getActivity());
        GraphRequest request = GraphRequest.newMeRequest(
                accessToken,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(
                            JSONObject object,
                            GraphResponse response) {
                        try {
                            DialogManager.hideProgressDialog(progressDialog);
                            sendFbPost(response.getJSONObject().getString("id"));
                        } catch (Exception e) {
                            e.printStackTrace();

                            DialogManager.hideProgressDialog(progressDialog);

                            DialogManager.showDialogMessage(getFragmentManager(),
                                    getResources().getString(R.string.fb_error_load));
                        }
                    }
                });

        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,link");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * The parameter shadows the entry-id field, so the entry id below has to be reached as
     * AddReviewFragment.this.id. Nothing happens when the share dialog cannot show link content.
     * The shared content is the invite link resource, not the fetched id.
     */
    private void sendFbPost(String id) {
        ShareDialog shareDialog = new ShareDialog(this);
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(getResources().getString(R.string.invite_link_new)))
                    .build();

            shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result result) {

                    if (getActivity() != null) {

                        // Marks the inherited review object as shared and closes Facebook sharing
                        // for this screen.
                        review.setShared(true);
                        stateFb = false;

                        FitApp.getRealmHelper().updateServiceBookSocialFb(AddReviewFragment.this.id)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe((serviceBook, throwable) -> {
                                });

                        // stateFb was just set to false, so this expression is always false and
                        // the value button ends up disabled.
                        valueBtn.setEnabled(stateSend & stateFb);

                        reviewSendInVk();

                        updateVkButton(ratingCount);
                        updateFbButton(ratingCount);

                        if (messageId > -1) {
                            FitApp.getRealmHelper().editMessage(messageId)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe((message, throwable) -> {
                                    });
                        }
                    }
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onError(FacebookException error) {
                }

            });
            shareDialog.show(linkContent);
        }
    }


    /**
     * Starts the VK chain: reset the upload list and message text, fetch the current user, then
     * imageFind(user id) uploads the image and posts. If the response has no user, nothing further
     * happens.
     */
    public void createPostInWallVk() {
        progressDialog = DialogManager.initAndShowProgressDialog(getActivity());
        objects = new ArrayList<>();
        result = new StringBuilder("#fitservice\n")
                .append(getResources().getString(R.string.promocode_text_in_review))
                .append("\n")
                .toString();

        VKApi.users().get().executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                super.onComplete(response);
                if (getActivity() != null) {
                    if (response.parsedModel != null
                            && !((VKList) response.parsedModel).isEmpty()) {
                        VKApiUserFull user = (VKApiUserFull) ((VKList) response.parsedModel).get(0);
                        imageFind(user.getId());
                    }
                }
            }

            @Override
            public void onError(final VKError error) {
                super.onError(error);
                if (getActivity() != null) {
                    DialogManager.hideProgressDialog(progressDialog);

                    DialogManager.showDialogMessage(getFragmentManager(),
                            getResources().getString(R.string.vk_error_load));
                }
            }
        });
    }

    /**
     * Copies the bundled image to a file and uploads it as a wall photo for ownerId. On success
     * the first item of the "response" array is stored and imageFind runs again; the list is now
     * non-empty, so that second call posts instead of uploading again.
     */
    private void wallUploadServer(int ownerId, int resource_id) {
        final File file = createImageFileFromDrawableResource(resource_id);
        VKRequest request = VKApi.uploadWallPhotoRequest(file, ownerId, 0);
        request.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                super.onComplete(response);
                if (getActivity() != null) {
                    try {
                        objects.add(response.json.getJSONArray("response").getJSONObject(0));
                        imageFind(ownerId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        DialogManager.hideProgressDialog(progressDialog);
                        DialogManager.showDialogMessage(getFragmentManager(),
                                getResources().getString(R.string.vk_error_load));
                    }
                    // The temporary file is deleted after both a parsed and an unparsed success,
                    // and in onError too.
                    deleteFile(file);
                }
            }

            @Override
            public void onError(VKError error) {
                super.onError(error);
                if (getActivity() != null) {
                    deleteFile(file);
                    DialogManager.hideProgressDialog(progressDialog);
                    DialogManager.showDialogMessage(getFragmentManager(),
                            error.toString());
                }
            }
        });
    }

    // Copies the raw resource into a file in the app's files directory so it can be uploaded
    private File createImageFileFromDrawableResource(int resource_id) {
        File file = new File(getActivity().getFilesDir().getPath() + "/" +
                "review_in_vk_resource.jpg");

        InputStream inputStream = null;
        OutputStream out = null;

        try {
            inputStream = getActivity().getResources().
                    openRawResource(resource_id);
            out = new FileOutputStream(file);

            byte[] bytes = new byte[1024];
            int len = 0;

            while ((len = inputStream.read(bytes)) > 0) {
                out.write(bytes, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try, so a failure closing the input still lets the
            // output close.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return file;
    }

    /**
     * Turns each stored upload response into a photo attachment using its id and owner_id; a
     * response missing either key is skipped, not failed.
     */
    private VKAttachments createAttachment() {
        VKAttachments attachments = new VKAttachments();
        for (int i = 0; i < objects.size(); i++) {
            JSONObject jsonObject = objects.get(i);
            VKApiPhoto photo = new VKApiPhoto();
            try {
                photo.id = jsonObject.getInt("id");
                photo.owner_id = jsonObject.getInt("owner_id");
                attachments.add(photo);
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        }

        return attachments;
    }

    /**
     * Runs twice per share. For example, with user 42: the first call finds the list empty and
     * uploads, the upload adds one object, and the second call posts with that photo attached.
     */
    private void imageFind(int owner_id) {
        if (objects.size() == 0) {
            wallUploadServer(owner_id, R.drawable.review_in_vk_resource);
        } else {
            sendReviewVk(generationParams(owner_id));
        }
    }

    /**
     * Combines the owner, the prepared message text and the uploaded photos into wall.post
     * parameters.
     */
    private VKParameters generationParams(int owner_id) {
        return VKParameters.from(
                "owner_id", owner_id,
                "message", result,
                "attachments", createAttachment());
    }

    /**
     * Posts to the VK wall. On success it marks the review shared, closes VK sharing, stores the
     * social flag, re-saves the current rating with the label "social_send", and refreshes the
     * buttons.
     */
    private void sendReviewVk(VKParameters parameters) {
        VKRequest post = VKApi.wall().post(parameters);

        post.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                super.onComplete(response);
                if (getActivity() != null) {

                    DialogManager.hideProgressDialog(progressDialog);
                    review.setShared(true);
                    stateVk = false;

                    FitApp.getRealmHelper().updateServiceBookSocial(id)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((serviceBook, throwable) -> {
                            });

                    ratingCount = rating.getRating();

                    FitApp.getRealmHelper().updateServiceBook(id, ratingCount, "social_send")
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((serviceBook, throwable) -> {
                            });

                    reviewSendInVk();

                    updateVkButton(ratingCount);
                    updateFbButton(ratingCount);

                    // stateVk was just set to false, so the value button is disabled here.
                    valueBtn.setEnabled(stateSend & stateVk);

                    if (messageId > -1) {
                        FitApp.getRealmHelper().editMessage(messageId)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe((message, throwable) -> {
                                });
                    }
                }
            }

            @Override
            public void onError(VKError error) {
                super.onError(error);
                if (getActivity() != null) {

                    DialogManager.hideProgressDialog(progressDialog);

                    DialogManager.showDialogMessage(getFragmentManager(),
                            getResources().getString(R.string.vk_error_load));
                }
            }
        });
    }

    /**
     * Every button ANDs the caller's condition with the share and send flags. For example, with
     * condition true, stateSend true and stateVk false, the VK button and the send button are
     * disabled while Facebook stays enabled. The value button ignores the condition and needs a
     * non-zero rating instead.
     */
    @Override
    public void enableAnyButton(Boolean condition) {
        super.enableAnyButton(condition);
        vk.setEnabled(condition & stateVk);
        fb.setEnabled(condition & stateFb);
        getSendButton().setEnabled(condition & stateSend & stateVk & stateFb);
        valueBtn.setEnabled(rating.getRating() != 0 & stateSend & stateVk & stateFb);
        updateEditable();
        setTextButton();
    }

    @Override
    public Boolean stateAnyParams() {
        return rating.getRating() != 0;
    }

    @Override
    public void reviewObjectType() {
        review.setRating(String.valueOf(rating.getRating()));
        review.setReview_type("service_book");
    }

    @Override
    public void reviewSend(String label) {

        if (messageId > -1) {
            FitApp.getRealmHelper().editMessage(messageId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Message, throwable) -> {
                    });
        }

        ratingCount = rating.getRating();
        // Clearing this before enableSendServer makes the refresh below disable the send button
        // and the text field.
        stateSend = false;

        FitApp.getRealmHelper().updateServiceBook(id, ratingCount, label)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((serviceBook, throwable) -> {
                });

        enableSendServer();

        updateVkButton(ratingCount);

        updateFbButton(ratingCount);
        ParentDialogFragment dialogFragment;

        if (ratingCount <= 3) {
            dialogFragment = DialogManager.showDialogMessage(getFragmentManager(),
                    getResources().getString(R.string.review_add));
            ParentDialogFragment finalDialogFragment = dialogFragment;
            // The message closes after FitHelper.DELAY_DIALOG. The attached-activity check and the
            // IllegalStateException catch cover a runnable that fires after the fragment has left
            // the screen or its state was saved.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (getActivity() != null) {
                        try {
                            finalDialogFragment.dismiss();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, FitHelper.DELAY_DIALOG);
        } else {
            DialogWithVkAndFbButtons dialogWithVkAndFbButtons = new DialogWithVkAndFbButtons();
            dialogWithVkAndFbButtons.setTargetFragment(AddReviewFragment.this, DIALOG_CODE);
            dialogWithVkAndFbButtons.show(getActivity().getSupportFragmentManager(),
                    "dialog_with_vk_and_fb_buttons");

        }

        if (getArguments().getString(PUSH_TYPE) != null) {
            AnalyticsHelper.initAndSendAnalyticsAction(R.string.push_category_review, R.string.push_action_add_review);
        }
    }

    /**
     * Shows the "shared" confirmation, refreshes the send state and logs the send action for
     * push-opened screens. Both the VK and the Facebook success paths call it.
     */
    public void reviewSendInVk() {
        ParentDialogFragment finalDialogFragment = DialogManager.showDialogMessage(getFragmentManager(),
                getResources().getString(R.string.review_add_in_vk));

        enableSendServer();

        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (getActivity() != null) {
                    try {
                        finalDialogFragment.dismiss();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, FitHelper.DELAY_DIALOG);

        if (getArguments().getString(PUSH_TYPE) != null) {
            AnalyticsHelper.initAndSendAnalyticsAction(R.string.push_category_review, R.string.push_action_send_review);
        }
    }


    /**
     * Restores the screen from the stored entry and, once the flags are known, attaches the click
     * listeners through initViewsEvents.
     */
    private void initServiceBook(ServiceBook serviceBook) {
        // Defaults to -1 when no message id was passed, which turns off every editMessage call.
        messageId = getArguments().getLong(ServiceBookFragment.ARG_MESSAGE_ID, -1L);

        if (!stateSend) {
            // An entry that was already reviewed also marks its linked message.
            if (messageId > -1) {
                FitApp.getRealmHelper().editMessage(messageId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Message, throwable) -> {});
            }
        }

        ratingCount = serviceBook.getRating();

        rating.initRating(getActivity(), ratingCount, R.layout.rating_star_big);
        // Both share flags are the inverse of the stored "already shared" flags.
        stateVk = !serviceBook.isReviewSocial();
        stateFb = !serviceBook.isReviewSocialFb();


        getTextReview().setText(serviceBook.getReviewText());

        setTextButton();

        valueBtn.setEnabled(stateSend);

        updateShareText(ratingCount);

        updateVkButton(ratingCount);

        updateFbButton(ratingCount);

        updateEditable();

        initViewsEvents();
    }

    /**
     * Only switches the send button to its "added" text once the review is sent; nothing here
     * switches it back.
     */
    public void setTextButton() {
        if (!stateSend) {
            getSendButton().setText(sendTextEnable);
        }
    }

    private void updateShareText(int ratingCount) {
        text.setVisibility(ratingCount > 3 ? View.VISIBLE : View.GONE);
    }

    /**
     * Above 3 stars the VK button is shown, enabled only while not yet shared, and shows the
     * "added" text after sharing. For example, 5 stars with stateVk false gives a visible,
     * disabled button with that text. At 3 or below it is hidden.
     */
    private void updateVkButton(int ratingCount) {
        if (ratingCount > 3) {
            vk.setVisibility(View.VISIBLE);
            vk.setEnabled(stateVk);
            if (!stateVk) {
                vkTextButton.setText(vkTextEnable);
            }
        } else {
            vk.setVisibility(View.GONE);
        }

    }

    /**
     * Same rule for the Facebook button, using stateFb; it reuses the text loaded into
     * vkTextEnable.
     */
    private void updateFbButton(int ratingCount) {
        if (ratingCount > 3) {
            fb.setVisibility(View.VISIBLE);
            fb.setEnabled(stateFb);
            if (!stateFb) {
                fbTextButton.setText(vkTextEnable);
            }
        } else {
            fb.setVisibility(View.GONE);
        }

    }

    /**
     * The text stays editable until the review is sent, while the stars lock once the review is
     * sent or shared to either network.
     */
    private void updateEditable() {
        getTextReview().setEnabled(stateSend);
        rating.setEnabled(stateSend & stateVk & stateFb);
    }

    /**
     * Ties the value button to the parent's send buttons, so sendHighMark disables and re-enables
     * it with them.
     */
    @Override
    public void setSendReviewToServerButtonsEnabled(boolean isEnabled) {
        super.setSendReviewToServerButtonsEnabled(isEnabled);
        valueBtn.setEnabled(isEnabled);
    }


    /**
     * Forwards the result to the VK SDK first; on VK login success the token is stored and the
     * wall post starts right away. Facebook results go to callbackManager only if initFb has
     * already run.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        VKSdk.onActivityResult(requestCode, resultCode, data,
                new VKCallback<VKAccessToken>() {
                    @Override
                    public void onResult(VKAccessToken res) {
                        hawkHelper.setVkToken(res.accessToken);
                        createPostInWallVk();
                    }

                    @Override
                    public void onError(VKError error) {

                        DialogManager.showDialogMessage(getFragmentManager(),
                                getResources().getString(R.string.vk_error));
                    }
                });

        if (callbackManager != null)
            callbackManager.onActivityResult(requestCode, resultCode, data);
    }

}

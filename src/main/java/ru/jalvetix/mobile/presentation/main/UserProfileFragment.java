/*
 * Lets the user view and edit a profile: photo, name, phone, birth date, notification settings,
 * and sign-in or sign-out. The fragment only wires up views and dialogs and forwards every action
 * to a UserProfileController. The controller calls back the public setters such as setupUserBlock,
 * showLayer, setImage and showSaveButton. The controller is created once in onViewCreated, given
 * the fragment in onResume and cleared of it in onPause. Results from the photo picker, the yes/no
 * removal dialog and the city screen all come back through onActivityResult.
 */
package ru.jalvetix.mobile.presentation.main;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.analytics.AnalyticsEvents;
import ru.jalvetix.mobile.controllers.base_fragment_controller.UserProfileController;
import ru.jalvetix.mobile.domain.entities.Images;
import ru.jalvetix.mobile.helpers.ActivityHelper;
import ru.jalvetix.mobile.helpers.DialogManager;
import ru.jalvetix.mobile.helpers.FitHelper;
import ru.jalvetix.mobile.helpers.PhotoHelper;
import ru.jalvetix.mobile.helpers.ResourceHelper;
import ru.jalvetix.mobile.interfaces.ToolbarTitle;
import ru.jalvetix.mobile.presentation.base.NavigationFragment;

public class UserProfileFragment extends NavigationFragment<UserProfileController> implements PhotoHelper.ImageLoadListener, DatePickerDialog.OnDateSetListener {

    /**
     * Request code of the yes/no photo-removal dialog. It must differ from
     * ToolbarTitle.REQUEST_CODE and from the photo codes, because onActivityResult dispatches on
     * it.
     */
    public static final int REMOVE_PHOTO_REQUEST = 101;

    public View removePhoto;
    public ImageView userPhoto;
    public EditText userName;
    public TextView userPhone;
    public EditText birthDate;

    public View registeredView;
    /**
     * Shown in place of registeredView for an unregistered user. showLayer switches between the
     * two.
     */
    public View uregisteredView;

    public UserProfileController controller;
    /**
     * Kept in a field so setupUserBlock can detach and reattach the same instance.
     */
    public TextWatcher nameChangeListener;
    /**
     * Stays null until the options menu is created. showSaveButton checks for that.
     */
    public MenuItem menuSaveButton;
    public CheckedTextView bottonNavGiftItem;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.new_design_fragment_user_profile;
    }

    public static Fragment getInstance() {
        return new UserProfileFragment();
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_user_profile_fragment, menu);
        menuSaveButton = menu.findItem(R.id.menu_save);
        // The menu may be created after the controller has already decided on the save button's
        // state. The controller is asked again so that decision reaches the new item.
        if (controller != null)
            controller.showSaveButton();
    }

    @Override
    public void onViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        // Found in the host activity's view, not this fragment's, and later used by
        // changeBonusItem.
        bottonNavGiftItem = (CheckedTextView) getActivity().findViewById(R.id.menu_item_4);

        initLayers(view);
        initUserPhoto(view);
        initUserBlock(view);
        initNotifSetting(view);
        // The controller is reused when the view is rebuilt, so its state outlives the view.
        // hawkHelper comes from the parent class.
        if (controller == null)
            controller = new UserProfileController(hawkHelper);
    }

    public void changeBonusItem(){
        bottonNavGiftItem.setText(setBonusItemText());
    }

    private void initLayers(View view) {
        registeredView = view.findViewById(R.id.registered);
        uregisteredView = view.findViewById(R.id.unregistered);
    }

    private void initDateDialog(){
        Calendar now = Calendar.getInstance();
        Calendar stop = Calendar.getInstance();
        // The picker opens on today's date, because it reads now before the year is changed below.
        DatePickerDialog dpd = DatePickerDialog.newInstance(UserProfileFragment.this, now.get(Calendar.YEAR),
                now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        // now is reused as the lower bound. Picking on a given month and day allows dates from
        // that same month and day in 1930 up to today through stop.
        now.set(Calendar.YEAR, 1930);
        dpd.setAccentColor(ResourceHelper.getColorFromRes(R.color.fit_primary));
        dpd.setMinDate(now);
        dpd.setMaxDate(stop);
        dpd.showYearPickerFirst(true);
        dpd.show(getActivity().getSupportFragmentManager(), "Datepickerdialog");
    }
    private void initUserBlock(View view) {
        Button signIn = (Button) view.findViewById(R.id.btn_login);
        signIn.setOnClickListener(v -> ActivityHelper.startAuthorizationActivity(getActivity()));
        view.findViewById(R.id.logout_field).setOnClickListener(v -> controller.onLogoutButtonPressed());
        nameChangeListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // initUserBlock runs before onViewCreated creates the controller, so text events
                // can arrive while it is still null.
                if (UserProfileFragment.this.controller != null)
                    UserProfileFragment.this.controller.onNameChange(s.toString());
            }
        };
        userName = (EditText) view.findViewById(R.id.auth_name);
        userName.addTextChangedListener(nameChangeListener);
        userName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The event is sent on every focus change, both gaining and losing focus, since b
                // is not checked.
                UserProfileFragment.this.yandexAnalytics.onEvent(AnalyticsEvents.add_name_toprofile);
            }
        });
        userPhone = (TextView) view.findViewById(R.id.phone);
        birthDate = (EditText) view.findViewById(R.id.birth_date);
        birthDate.setOnClickListener(view1 -> initDateDialog());
    }

    private void initNotifSetting(View view){
        View notifSetting = view.findViewById(R.id.notification_setting);
        notifSetting.setOnClickListener(view1 -> {
            yandexAnalytics.onEvent(AnalyticsEvents.set_notification);
            openAppSettings();
        });
    }

    private void openAppSettings(){
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Opens this app's own details screen in the system settings, found by package name.
        Uri uri = Uri.fromParts("package", FitApp.getContext().getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    private void initUserPhoto(View view) {
        View photoNotChanged = view.findViewById(R.id.edit_photo);
        photoNotChanged.setOnClickListener(v -> showSelectPhoto());
        userPhoto = (ImageView) view.findViewById(R.id.user_photo);
        removePhoto = view.findViewById(R.id.remove_photo);
        removePhoto.setOnClickListener(v -> showRemovePhotoDialog());
    }

    private void showRemovePhotoDialog() {
        DialogManager.showDialogYesNo(getActivity(), this, getResources().getString(R.string.remove_photo_question), REMOVE_PHOTO_REQUEST);
    }

    private void removePhoto() {
        controller.onDeletePhoto();
    }

    private void showSelectPhoto() {
        PhotoHelper.checkPermissionAndShowSelectDialog(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REMOVE_PHOTO_REQUEST: {
                // The dialog's result intent carries button_code. Any non-zero value means yes,
                // and 0 or a missing extra leaves the photo in place.
                if (data.getIntExtra("button_code", 0) != 0) {
                    removePhoto();
                }
                break;
            }
            case ToolbarTitle.REQUEST_CODE:
                // A result with the ToolbarTitle request code opens the city screen.
                startCityActivity();
                break;
            default:
                // Every other code goes to PhotoHelper, with this fragment as its
                // ImageLoadListener.
                PhotoHelper.onActivityResult(requestCode, resultCode, data, this);
        }
    }

    public void setImage(String uri) {
        // Picasso loads only while the fragment is attached. A null uri or a detached fragment
        // clears the picture and hides the remove button instead.
        if (uri != null && isAdded()) {
            Picasso.get().load(uri).fit().centerCrop().transform(new CropCircleTransformation()).into(userPhoto);
            removePhoto.setVisibility(View.VISIBLE);
        } else {
            userPhoto.setImageDrawable(null);
            removePhoto.setVisibility(View.GONE);
        }
    }

    public void setupCommonField(String cityName) {
        // Only a host activity that implements ToolbarTitle shows the city. The arrow drawable is
        // passed in the third of the four positions.
        if ((getActivity() != null) && (getActivity() instanceof ToolbarTitle)) {
            ((ToolbarTitle) getActivity()).setToolbarTitle(cityName);
            Drawable cityTitleArrow = ResourceHelper.getDrawableFromRes(R.drawable.ic_choice_city_down_24dp);
            ((ToolbarTitle) getActivity()).setToolbarTitleDrawable(null, null, cityTitleArrow, null);
        }
    }

    public void setupUserBlock(boolean isCommonRegistered, String userPhoneWithMask, String userName, String userBirthDate) {
        // For an unregistered user all three fields keep their current text.
        if (isCommonRegistered) {
            userPhone.setText(userPhoneWithMask);
            // The listener is removed while the saved name is written, so the controller's
            // onNameChange does not fire for text it supplied itself.
            this.userName.removeTextChangedListener(nameChangeListener);
            this.userName.setText(userName);
            this.userName.addTextChangedListener(nameChangeListener);
            birthDate.setText(userBirthDate);
        }
    }

    public void showLayer(boolean isCommonRegistered) {
        // The two layers are always opposite: one is VISIBLE and the other GONE.
        registeredView.setVisibility(isCommonRegistered ? View.VISIBLE : View.GONE);
        uregisteredView.setVisibility(isCommonRegistered ? View.GONE : View.VISIBLE);
    }

    public void showSaveButton(boolean isVisible) {
        if (menuSaveButton != null)
            menuSaveButton.setVisible(isVisible);
    }

    public void startCityActivity() {
        ActivityHelper.startCityActivity(getActivity(), R.anim.activity_push_up_in, R.anim.activity_push_up_out, R.anim.activity_push_down_in, R.anim.activity_push_down_out);
    }

    private int setBonusItemText() {
        // The tab label is bonus when FitHelper.isBonusEqual holds for the shared preference key,
        // and Gift otherwise.
        return FitHelper.isBonusEqual(R.string.shared_pref_bonus) ? R.string.bonus : R.string.Gift;
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's values go to the controller unchanged, with monthOfYear zero-based as in
        // Calendar.
        controller.onDataSet(year, monthOfYear, dayOfMonth);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save)
            controller.updateUserInfo();
        // The parent still receives every item, including the save item after it is handled.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onImageLoad(Images images) {
        controller.onImageLoaded(images);
    }

    @Override
    public void onResume() {
        // The controller holds the fragment only from resume to pause, so it has no reference to
        // it while the fragment is paused.
        controller.setFragment(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        controller.setFragment(null);
        super.onPause();
    }
}

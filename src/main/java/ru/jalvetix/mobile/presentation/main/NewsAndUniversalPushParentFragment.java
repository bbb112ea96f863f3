/*
 * Abstract detail screen for a news item or push message; subclasses supply the presenter, the
 * content text views and any extra views. onViewCreated binds the shared views, wires the enroll
 * button and the retry button to the presenter, and then lets the subclass bind its own views.
 * setupView renders a loaded item: it hides the progress and retry views, shows or hides the
 * image, date and enroll button by their inputs, and hands the title and text to the subclass.
 * showLoading and showMessage switch only the progress and retry views.
 */
package ru.jalvetix.mobile.presentation.main;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.squareup.picasso.Picasso;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.mvp_presenters.NewsAndUniversalPushPresenter;
import ru.jalvetix.mobile.mvp_views.NewsAndUniversalPushView;
import ru.jalvetix.mobile.presentation.base.MvpFragment;

public abstract class NewsAndUniversalPushParentFragment extends MvpFragment implements NewsAndUniversalPushView {

    /**
     * Argument key read by getNewsId; the field is static but not final.
     */
    public static String OBJECT_ID = "object_id";

    public ImageView image;
    public TextView date;
    public Button enrollService;
    public View progressBar;
    public View messageView;

    /**
     * Expects at least three dash-separated parts in year-month-day order, and fewer parts throw
     * ArrayIndexOutOfBoundsException. Example: "aaaa-bb-cc" becomes "cc/bb/aaaa", and any parts
     * after the third are dropped.
     */
    private String formatNewsDate(String date) {
        String[] dateSplit = date.split("-");
        String year = dateSplit[0];
        String month = dateSplit[1];
        String day = dateSplit[2];
        return day + "/" + month + "/" + year;
    }

    private void initMessageView() {
        if (messageView != null) {
            TextView message = (TextView) messageView.findViewById(R.id.message);
            TextView buttonName = (TextView) messageView.findViewById(R.id.button_name);
            ImageView icon = (ImageView) messageView.findViewById(R.id.icon);
            View buttonView = messageView.findViewById(R.id.button_view);

            message.setVisibility(View.GONE);
            buttonName.setText(R.string.repeat_call);
            icon.setImageResource(R.drawable.ic_repeat_24dp);

            buttonView.setVisibility(View.VISIBLE);
            buttonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry asks the presenter to load the content again.
                    getPresenter().load();
                }
            });
        }
    }

    public abstract NewsAndUniversalPushPresenter getPresenter();

    public String getNewsId() {
        // Returns null when the fragment has no arguments or the key is absent.
        return getArguments() != null ? getArguments().getString(OBJECT_ID) : null;
    }

    public abstract void setupContentText(String title, String text);

    public abstract void initViewForContent(View view);

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBar = view.findViewById(R.id.progress_bar);
        image = (ImageView) view.findViewById(R.id.photo);
        date = (TextView) view.findViewById(R.id.info);
        enrollService = (Button) view.findViewById(R.id.add_enroll);
        enrollService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().onEnrollButtonClick();
            }
        });
        messageView = view.findViewById(R.id.message_view);
        initMessageView();
        // Called last so the subclass can rely on the shared views already being bound.
        initViewForContent(view);
    }

    @Override
    public void setupView(boolean hasImage, String imageUrl, String date,
                          String contentTitle, String contentText, boolean hasEnroll, String enrollButtonText) {
        progressBar.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);

        image.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        if (hasImage) {
            // Picasso shows the no_photo drawable while the image loads.
            Picasso.get().load(imageUrl).placeholder(R.drawable.no_photo).into(image);
        }

        // A null date hides the date view; any non-null value must match the format formatNewsDate
        // expects.
        this.date.setVisibility(date != null ? View.VISIBLE : View.GONE);
        if (date != null) {
            String newsDate = formatNewsDate(date);
            this.date.setText(newsDate);
        }

        setupContentText(contentTitle, contentText);

        enrollService.setVisibility(hasEnroll ? View.VISIBLE : View.GONE);
        if (hasEnroll) {
            // A null button text falls back to the btn_enroll string.
            enrollService.setText(enrollButtonText != null ? enrollButtonText :
                    FitApp.getContext().getString(R.string.btn_enroll));
        }
    }

    @Override
    public void showLoading() {
        // Content views keep their state; only the progress and retry views change.
        progressBar.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.GONE);
    }

    @Override
    public void showMessage() {
        // Shows the retry view and hides the progress bar.
        progressBar.setVisibility(View.GONE);
        messageView.setVisibility(View.VISIBLE);
    }
}

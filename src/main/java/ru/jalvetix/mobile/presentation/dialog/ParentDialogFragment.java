/*
 * Provides a base dialog with an optional title, an HTML error text, a pluggable content layout
 * and up to two bottom buttons, all driven by arguments set in instance. onCreateView inflates
 * dialog_parent, fills the title and error text, configures the buttons, then inserts whatever
 * initContent returns. Subclasses can override initContent and getResult. Button labels and
 * returnButtonCode must be set before the view is created. A click records which button was
 * pressed and, if returnButtonCode is set, reports it to the target fragment.
 */
package ru.jalvetix.mobile.presentation.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.helpers.HtmlCompat;

/**
 * Родительское диалоговое окно для оформлении диалоговых окон
 */
public class ParentDialogFragment extends DialogFragment implements View.OnClickListener {

    public TextView title;
    public View view;
    //Кнопки "ДА" и "НЕТ"
    public Button yes;
    public Button cansel;
    //Содержимое диалога
    public LinearLayout dialogContent;
    /**
     * Optional labels applied in initButton; null keeps the layout's own text.
     */
    public String nameCancel;
    public String nameYes;

    /**
     * When true, onClick sends the pressed button's code to the target fragment.
     */
    public Boolean returnButtonCode = false;
    /**
     * Set to 0 for cancel and 1 for yes, and stays -1 until a button is clicked.
     */
    public int idButton = -1;

    public static final int DIALOG_REQUEST = 111;
    public static final String BUTTON_CODE = "button_code";



    public static String ARG_TITLE = "title";
    public static String ARG_ID_LAYOUT = "idLayout";
    public static String ARG_BTN_TYPE = "btnType";
    public static String ARG_ERROR = "error";

    /**
     * Values for ARG_BTN_TYPE: both buttons, yes only, or neither.
     */
    public static final int btnYesAndCansel = 0;
    public static final int btnOk = 1;
    public static final int btnNone = 2;


    /**
     * Создание нового фрагмента
     *
     * @param fragment Родительский фрагмент диалогового окна
     * @param title    Заголовок диалогового окна
     * @param id       Идентификатор лайоута для вставки в диалоговое окно
     * @param btnType  Тип кнопок для нижней части окна
     * @return Возвращает сгенерированное диалоговое окно
     */
    public static ParentDialogFragment instance(ParentDialogFragment fragment, String title, int id, int btnType, String error) {
        // The fragment is passed in rather than created here, so subclasses can fill their own
        // instances; any arguments it already had are replaced by this bundle.
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TITLE, title);
        bundle.putInt(ARG_ID_LAYOUT, id);
        bundle.putInt(ARG_BTN_TYPE, btnType);
        bundle.putString(ARG_ERROR, error);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Настройка кнопок нижней части окна
     */
    private void initButton() {
        yes = (Button) view.findViewById(R.id.yes);
        cansel = (Button) view.findViewById(R.id.cansel);
        yes.setOnClickListener(this);
        cansel.setOnClickListener(this);

        // Labels are read only here, so setTextButtonCancel and setTextButtonYes must be called
        // before onCreateView.
        if (nameCancel != null) {
            cansel.setText(nameCancel);
        }
        if (nameYes != null) {
            yes.setText(nameYes);
        }
        // A missing argument reads as 0, which keeps both buttons, and values other than the three
        // constants also leave both visible.
        switch (getArguments().getInt(ARG_BTN_TYPE)) {
            case btnYesAndCansel: {
                break;
            }
            case btnOk: {
                cansel.setVisibility(View.GONE);
                break;
            }
            case btnNone: {
                cansel.setVisibility(View.GONE);
                yes.setVisibility(View.GONE);
                break;
            }
        }

    }


    /**
     * Скрыть заголовок диалогового окна. Если необходимо
     */
    public void hideTitle() {
        title.setVisibility(View.GONE);
    }

    /**
     * Метод соответсвующий нажатию на кнопку ДА
     */
    public void getResult() {
        dismiss();
    }

    public void setReturnButtonCode(Boolean returnButtonCode) {
        this.returnButtonCode = returnButtonCode;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window title feature is removed before the content is set, as requestFeature
        // requires, and the layout's own title view is used instead.
        if (getDialog().getWindow()!=null)
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        view = inflater.inflate(R.layout.dialog_parent, container, false);
        title = (TextView) view.findViewById(R.id.dialog_title);
        // An empty or missing title hides the title view entirely.
        if (TextUtils.isEmpty(getArguments().getString(ARG_TITLE))) {
            hideTitle();
        } else {
            title.setText(getArguments().getString(ARG_TITLE));
        }

        // Must come after the inflate, since setErrorText looks up its view in the inflated
        // layout.
        setErrorText(getArguments().getString(ARG_ERROR));

        dialogContent = (LinearLayout) view.findViewById(R.id.dialog_content);
        initButton();

        View content = initContent(inflater, container);
        if (content != null) {
            // The content is inflated without attaching and is added here at the end of
            // dialog_content.
            dialogContent.addView(content);
        }
        return view;
    }

    /**
     * Инициализация лайоута который будет вставлен в диалоговое окно
     *
     * @param inflater  необходим для инфлейта
     * @param container родительская вью
     * @return Возвращает вью
     */
    public View initContent(LayoutInflater inflater, ViewGroup container) {
        // A layout id of 0, including when the argument is missing, means no extra content.
        int id = getArguments().getInt(ARG_ID_LAYOUT, 0);
        if (id == 0) {
            return null;
        }
        return inflater.inflate(id, container, false);
    }


    /**
     * Needs view to be inflated already. A null error is shown as empty text, and any other text
     * is parsed as HTML.
     */
    public void setErrorText(String error) {
        if (error == null) {
            error = "";
        }

        ((TextView) view.findViewById(R.id.text_error)).setText(HtmlCompat.fromHtml(error));
    }

    public void setTextButtonCancel(String nameCancel) {
        this.nameCancel = nameCancel;
    }

    public void setTextButtonYes(String nameYes) {
        this.nameYes = nameYes;
    }

    @Override
    public void onClick(View view) {

        // Only yes and cansel have this listener. Cancel dismisses directly, while yes goes
        // through getResult, which a subclass may override to do more than dismiss.
        switch (view.getId()) {
            case R.id.cansel: {
                idButton = 0;
                dismiss();
                break;
            }
            case R.id.yes: {
                idButton = 1;
                getResult();
                break;
            }
        }
        // Sent after the dismiss call and needs a target fragment; the extra holds 0 for cancel or
        // 1 for yes.
        if (returnButtonCode) {
            Intent intent = new Intent();
            intent.putExtra(BUTTON_CODE, idButton);
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        }

    }

}

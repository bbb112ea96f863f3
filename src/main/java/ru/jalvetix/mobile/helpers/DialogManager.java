package ru.jalvetix.mobile.helpers;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.presentation.dialog.CloseTouchDialogFragment;
import ru.jalvetix.mobile.presentation.dialog.ParentDialogFragment;

/**
 * Хелпер для работы с диалоговыми окнами
 */

public class DialogManager {

    /**
     * прячет окно
     *
     * @param progress крутилка
     */
    public static void hideProgressDialog(ProgressDialog progress) {
        // A null dialog is ignored. dismiss can throw IllegalArgumentException when the dialog's
        // window is no longer attached, for example after its activity is gone; the exception is
        // logged instead of crashing the caller.
        if (progress != null) {
            try {
                progress.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Функция для создания диалогового окна - крутилки, которая показывается,
     * когда идет загрузка данных
     *
     * @param ctx контекст(где создаем)
     * @return кастомное диалоговое окно крутилка
     */
    public static ProgressDialog initAndShowNoCancelableProgressDialog(Context ctx) {

        // Uses the R.string.wait text and passes false, so the back button cannot close it.
        return initAndShowNoCancelableProgressDialog(ctx, ResourceHelper.getStringFromRes(R.string.wait), false);
    }

    public static ProgressDialog initAndShowProgressDialog(Context ctx) {
        final ProgressDialog progress = new ProgressDialog(ctx);
        // Fixed text and default ProgressDialog settings, so the user can cancel this one.
        progress.setMessage("Загрузка...");
        progress.show();
        return progress;
    }

    /**
     * Функция для создания диалогового окна - крутилки, которая показывается,
     * когда идет загрузка данных
     *
     * @param ctx               контекст(где создаем)
     * @param text              текст, который надо отобразить
     * @param setCanceledOnTouch возможность отменить диалоговое окно
     * @return кастомное диалоговое окно крутилка
     */
    public static ProgressDialog initAndShowNoCancelableProgressDialog(Context ctx, String text, boolean setCanceledOnTouch) {

        ProgressDialog progress = new ProgressDialog(ctx);

        // A touch outside never closes it; the flag below only decides whether the back button
        // cancels it.
        progress.setCanceledOnTouchOutside(false);
        if (!setCanceledOnTouch) {
            progress.setCancelable(false);
        }
        progress.setMessage(text);
        progress.show();
        return progress;
    }

    /**
     * Функция выведения сообщения в диалоге
     *
     * @param manager   - менеджер фрагментов
     * @param textError - сообщение, которое надо отобразить
     * @return ParentDialogFragment dialog - диалоговое окно
     */

    public static ParentDialogFragment showDialogMessage(FragmentManager manager, String textError) {

        // Stays null if building or showing fails, for example when the fragment state is already
        // saved; callers then receive null.
        ParentDialogFragment dialog = null;
        try {
            dialog = ParentDialogFragment.instance(new ParentDialogFragment(), "", 0, 2, textError);
            dialog.show(manager, "dialog");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * Метод открывающий и замыкающий диалоговое окно сообщения на определенное время
     *
     * @param manager   - менеджер фрагментов
     * @param textError - сообщение, которое надо отобразить
     */
    public static void showTemporaryDialogMessage(FragmentManager manager, String textError) {
        final ParentDialogFragment dialog = showDialogMessage(manager, textError);
        // The no-argument Handler binds to the calling thread's Looper, so this must be called on
        // a thread that has one, normally the main thread.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            public void run() {
                // Once the fragment is detached there is nothing to dismiss; dismissing after the
                // state is saved throws IllegalStateException, which is logged.
                if (dialog.getActivity() != null) {
                    try {
                        dialog.dismiss();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // postDelayed takes milliseconds, and the runnable keeps a reference to the dialog until
        // it runs.
        handler.postDelayed(runnable, FitHelper.DELAY_DIALOG);
    }

    /**
     * Диалоговое окно с предложением отредактировать авто
     *
     * @param activity     - активити с фрагментом, с которого вызывать диалоговое окно
     * @param targetLisner - mFragment с которого нужно начать слушать код возврата
     * @param targetCode - код целевой активности
     */
    public static void showDialogNeedEditCar(FragmentActivity activity, Fragment targetLisner, int targetCode) {

        CloseTouchDialogFragment dialog = (CloseTouchDialogFragment) ParentDialogFragment.instance(new CloseTouchDialogFragment(),
                "", R.layout.text_medium_not_padding, 0, "");
        dialog.setTextDialog(FitApp.getContext().getString(R.string.need_edit_car));
        dialog.setTextButtonYes(activity.getResources().getString(R.string.btn_edit));
        dialog.setTextButtonCancel(activity.getResources().getString(R.string.btn_cansel));

        // Only with a target fragment does the dialog return the pressed button code, using
        // targetCode as the request code; without one, nothing is reported back.
        if (targetLisner != null) {
            dialog.setReturnButtonCode(true);
            dialog.setTargetFragment(targetLisner, targetCode);
        }
        // Every dialog here is shown under the same "dialog" tag.
        dialog.show(activity.getSupportFragmentManager(), "dialog");

    }

    /**
     * Диалоговое окно с предупреждением об очистке
     *
     * @param activity     - активити с фрагментом, с которого вызывать диалоговое окно
     * @param targetLisner - mFragment с которого нужно начать слушать код возврата
     * @param targetCode - код целевой активности
     */
    public static void showDialogServiceClearWarning(FragmentActivity activity, Fragment targetLisner, int targetCode) {

        CloseTouchDialogFragment dialog = (CloseTouchDialogFragment) ParentDialogFragment.instance(new CloseTouchDialogFragment(),
                "", R.layout.text_medium_not_padding, 0, "");
        dialog.setTextDialog(FitApp.getContext().getString(R.string.clear_warning));
        dialog.setTextButtonYes(activity.getResources().getString(R.string.btn_continue));
        dialog.setTextButtonCancel(activity.getResources().getString(R.string.btn_cansel));

        if (targetLisner != null) {
            dialog.setReturnButtonCode(true);
            dialog.setTargetFragment(targetLisner, targetCode);
        }
        dialog.show(activity.getSupportFragmentManager(), "dialog");

    }

    /**
     * Диалоговое окно с 2 кнопками
     *
     * @param activity          - активити с фрагментом, с которого вызывать диалоговое окно
     * @param targetLisner      - mFragment с которого нужно начать слушать код возврата
     * @param targetCode        - код целевой активности
     * @param textDialog        - текст который нужно отобразить
     * @param textButtonYes     - текст отображаемый на позитивной кнопке
     * @param getTextButtonCancel - текст негативной кнопки
     */
    public static void showDialogWithTwoButton(FragmentActivity activity, Fragment targetLisner, int targetCode, String textDialog, String textButtonYes, String getTextButtonCancel) {

        CloseTouchDialogFragment dialog = (CloseTouchDialogFragment) ParentDialogFragment.instance(new CloseTouchDialogFragment(),
                "", R.layout.text_medium_not_padding, 0, "");
        dialog.setTextDialog(textDialog);
        dialog.setTextButtonYes(textButtonYes);
        dialog.setTextButtonCancel(getTextButtonCancel);

        if (targetLisner != null) {
            dialog.setReturnButtonCode(true);
            dialog.setTargetFragment(targetLisner, targetCode);
        }
        dialog.show(activity.getSupportFragmentManager(), "dialog");

    }

    /**
     * Диалоговое окно с кнопками < Да > < Нет > по умолчанию, с возвратом кода 111
     *
     * @param activity     - активити с фрагментом, с которого вызывать диалоговое окно
     * @param targetLisner - mFragment с которого нужно начать слушать код возврата
     * @param textError    - текст который нужно отобразить
     */
    public static void showDialogYesNo(FragmentActivity activity, Fragment targetLisner, String textError) {

        // 111 is the default request code the target fragment receives.
        showDialogYesNo(activity, targetLisner, textError, ParentDialogFragment.DIALOG_REQUEST);
    }

    /**
     * Диалоговое окно с кнопками < Да > < Нет > по умолчанию, с возвратом кода, указанного отдельным полем
     *
     * @param activity           - активити с фрагментом, с которого вызывать диалоговое окно
     * @param targetLisner       - mFragment с которого нужно начать слушать код возврата
     * @param textError          - текст который нужно отобразить
     * @param classCallBackCodes - код с которого начать отслеживать изменения
     */
    public static void showDialogYesNo(FragmentActivity activity, Fragment targetLisner, String textError, int classCallBackCodes) {

        CloseTouchDialogFragment dialog = (CloseTouchDialogFragment) ParentDialogFragment.instance(new CloseTouchDialogFragment(),
                "", R.layout.text_medium_not_padding, 0, "");
        // The code is stored in the arguments under "key_push_recommendations" as well as being
        // used as the request code below.
        dialog.getArguments().putInt("key_push_recommendations", classCallBackCodes);
        dialog.setTextDialog(textError);
        dialog.setTextButtonYes(activity.getResources().getString(R.string.btn_yes));
        dialog.setTextButtonCancel(activity.getResources().getString(R.string.btn_no));

        if (targetLisner != null) {
            dialog.setReturnButtonCode(true);
            // Unlike the other dialogs here, the request code is classCallBackCodes.
            dialog.setTargetFragment(targetLisner, classCallBackCodes);
        }
        dialog.show(activity.getSupportFragmentManager(), "dialog");

    }
}

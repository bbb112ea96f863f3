/*
 * Screen for confirming a phone number with an SMS code. Each text change stores the code in the
 * presenter, the activate button submits it, and the sent-code label asks for a new SMS. The
 * presenter drives the view through setActivateEnable, setVisibilityTimer and startTimer. The
 * fragment runs a countdown, rewrites the timer text on each tick and reports expiry back through
 * timeIdOver. Successful verification arrives as phoneVerifiing, which opens the registered
 * screen.
 */
package ru.jalvetix.mobile.presentation.bonusprogram;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.helpers.DateTimeHelper;
import ru.jalvetix.mobile.listeners.SimpleTextWatcher;
import ru.jalvetix.mobile.mvp_models.BonusGetSmsModelProd;
import ru.jalvetix.mobile.mvp_presenters.BonusGetSmsPresenter;
import ru.jalvetix.mobile.mvp_views.BonusGetSmsView;
import ru.jalvetix.mobile.presentation.base.MvpFragment;
import ru.jalvetix.mobile.utils.Timer;

public class BonusGetSmsFragment extends MvpFragment implements BonusGetSmsView, Timer.TimerListener {

    @InjectPresenter
    public BonusGetSmsPresenter presenter;

    public EditText enterCode;
    public Button activate;
    public TextView timerText;
    public TextView verifyTextSent;

    /**
     * Set by startTimer and cleared in onDestroyView. It stays null until the presenter starts a
     * countdown for the current view.
     */
    public Timer timer;

    @Override
    public boolean isBackButtonVisibility() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bonus_get_sms, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView title = (TextView) appBarProvider.setCustomToolbarView(R.layout.title_toolbar);
        title.setText(R.string.confirm_number);

        activate = view.findViewById(R.id.bonus_program_activate);
        activate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.sendSmsCode();
            }
        });

        verifyTextSent = view.findViewById(R.id.bonus_program_verify_code_sent);
        verifyTextSent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.smsRequest();
            }
        });

        timerText = view.findViewById(R.id.bonus_program_timer);

        enterCode = view.findViewById(R.id.bonus_program_enter_a_code);
        // The presenter receives the full current text on every change, not only the edited part,
        // so it always holds the latest code.
        enterCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.saveSmsCode(s.toString());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the listener stops tick and finish callbacks from reaching views that were
        // destroyed with this view.
        if (timer != null) {
            timer.setListener(null);
            timer = null;
        }
    }

    @ProvidePresenter
    public BonusGetSmsPresenter provideBonusGetSmsPresenter() {
        BonusGetSmsPresenter bonusGetSmsPresenter = new BonusGetSmsPresenter();
        bonusGetSmsPresenter.setBonusGetSmsModel(new BonusGetSmsModelProd());
        return bonusGetSmsPresenter;
    }

    @Override
    public void setActivateEnable(boolean isEnable) {
        activate.setEnabled(isEnable);
    }

    @Override
    public void setVisibilityTimer(boolean isTime) {
        timerText.setVisibility(isTime ? View.VISIBLE : View.GONE);
        // While the countdown is visible the resend label is disabled, so a new SMS can only be
        // requested once the timer is hidden again.
        verifyTextSent.setEnabled(!isTime);
    }

    @Override
    public void startTimer(long time) {
        // The listener is attached before start, so callbacks from the new countdown reach this
        // fragment. The 1000 ms value is passed next to the total time.
        timer = new Timer(time, 1000L);
        timer.setListener(this);
        timer.start();
    }

    @Override
    public void onTickTimer(long milliseconds) {
        updateTextOnTimer(milliseconds);
    }

    @Override
    public void onFinishTimer() {
        presenter.timeIdOver();
    }

    public void updateTextOnTimer(long milliseconds) {
        // DateTimeHelper.getMinutes converts the remaining milliseconds into the value inserted
        // into the timer string resource.
        timerText.setText(getString(R.string.bonus_program_timer, DateTimeHelper.getMinutes(milliseconds)));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the base back handling runs, openScreen is called with screen 1.
        openScreen(1);
    }

    @Override
    public void phoneVerifiing() {
        openScreen(RegisteredInBonusProgramFragment.instance());
    }
}

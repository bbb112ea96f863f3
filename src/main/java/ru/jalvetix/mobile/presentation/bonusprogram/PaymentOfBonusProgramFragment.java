/*
 * Shows the cost of joining the bonus programme and hands payment on. The presenter is built from
 * the cost, registration id and message in the fragment arguments and sets the displayed cost
 * through setCost. After the payment click, the presenter asks the fragment to open the card
 * screen or phone verification.
 */
package ru.jalvetix.mobile.presentation.bonusprogram;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.factory.ScreenFactory;
import ru.jalvetix.mobile.mvp_models.PaymentOfBonusProgramModelProd;
import ru.jalvetix.mobile.mvp_presenters.PaymentOfBonusProgramPresenter;
import ru.jalvetix.mobile.mvp_views.PaymentOfBonusProgramView;
import ru.jalvetix.mobile.presentation.base.MvpFragment;

public class PaymentOfBonusProgramFragment
        extends MvpFragment
        implements PaymentOfBonusProgramView {

    /**
     * Argument keys shared by getBundle and the presenter provider.
     */
    public static String COST = "COST";
    public static String REGISTRATION_ID = "REGISTRATION_ID";
    public static String MESSAGE = "MESSAGE";

    @InjectPresenter
    public PaymentOfBonusProgramPresenter presenter;

    /**
     * Assigned in onViewCreated; setCost writes to it.
     */
    public TextView costOfParticipation;

    public PaymentOfBonusProgramFragment() {
    }

    public static Bundle getBundle(int cost, int registerId, String message) {
        Bundle bundle = new Bundle();
        bundle.putInt(COST, cost);
        bundle.putInt(REGISTRATION_ID, registerId);
        bundle.putString(MESSAGE, message);
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_payment_of_bonus_program, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root of title_toolbar must be a TextView for this cast.
        TextView title = (TextView) appBarProvider.setCustomToolbarView(R.layout.title_toolbar);
        title.setText(R.string.payment_for_participation);
        costOfParticipation = (TextView) view.findViewById(R.id.cost_of_participation);
        View paymentButton = view.findViewById(R.id.btn_payment);
        paymentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onClickPayment();
            }
        });
    }

    @Override
    public void proceedToPayment(String message, int cost, int registrationId) {
        // BankCardFragment.getBundle takes the message first, so its argument order differs from
        // this method's parameters.
        openScreen(ScreenFactory.getFragment(getActivity(), 9, BankCardFragment.getBundle(message, cost, registrationId)));
    }

    /**
     * Expects arguments from getBundle to be set; a missing int key reads back as 0 and a missing
     * message as null.
     */
    @ProvidePresenter
    public PaymentOfBonusProgramPresenter providePaymentOfBonusProgramPresenter() {
        PaymentOfBonusProgramPresenter presenter = new PaymentOfBonusProgramPresenter();
        presenter.setPaymentOfBonusProgramModel(new PaymentOfBonusProgramModelProd());
        presenter.setCost(getArguments().getInt(COST));
        presenter.setId(getArguments().getInt(REGISTRATION_ID));
        presenter.setMessage(getArguments().getString(MESSAGE));
        return presenter;
    }

    @Override
    public void setCost(int cost) {
        // Passes the cost as the format argument of the cost_of_participation string resource.
        costOfParticipation.setText(getString(R.string.cost_of_participation, cost));
    }

    @Override
    public void verifyPhone() {
        // Opens screen 6 without arguments, the same target the questionnaire uses.
        openScreen(ScreenFactory.getFragment(getActivity(), 6, null));
    }

    @Override
    public boolean isBackButtonVisibility() {
        return true;
    }
}

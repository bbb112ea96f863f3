/*
 * Static lookup tables keyed by Class, filled once in a static initializer when the class is first
 * used and only read afterwards through three getters. A presenter class leads to a
 * ViewStateProvider whose getViewState result is returned, a view class leads to a list of binder
 * objects, and a strategy class leads to one shared strategy instance. Every lookup is an
 * exact-class HashMap get, so subclasses and unregistered classes get null. Each new presenter,
 * view or strategy class needs its own put here before the getters can find it.
 */
package com.arellomobile.mvp;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.jalvetix.mobile.controllers.FreeServiceChoosePresenter;
import ru.jalvetix.mobile.controllers.FreeServiceChoosePresenter$$ViewStateProvider;
import ru.jalvetix.mobile.controllers.ReservationFragmentController;
import ru.jalvetix.mobile.controllers.ReservationFragmentController$$ViewStateProvider;
import ru.jalvetix.mobile.mvp_presenters.BankCardPresenter;
import ru.jalvetix.mobile.mvp_presenters.BankCardPresenter$$ViewStateProvider;
import ru.jalvetix.mobile.mvp_presenters.BonusGetSmsPresenter;
import ru.jalvetix.mobile.mvp_presenters.BonusGetSmsPresenter$$ViewStateProvider;
import ru.jalvetix.mobile.mvp_presenters.BonusPersonalInfoPresenter;
import ru.jalvetix.mobile.mvp_presenters.BonusPersonalInfoPresenter$$ViewStateProvider;
import ru.jalvetix.mobile.mvp_presenters.BonusRulesDialogPresenter;
import ru.jalvetix.mobile.mvp_presenters.BonusRulesDialogPresenter$$ViewStateProvider;
import ru.jalvetix.mobile.mvp_presenters.BonusSliderPagePresenter;
import ru.jalvetix.mobile.mvp_presenters.BonusSliderPagePresenter$$ViewStateProvider;
import ru.jalvetix.mobile.mvp_presenters.BonusSliderPresenter;
import ru.jalvetix.mobile.mvp_presenters.BonusSliderPresenter$$ViewStateProvider;
import ru.jalvetix.mobile.mvp_presenters.FillingInTheQuestionnairePresenter;
import ru.jalvetix.mobile.mvp_presenters.FillingInTheQuestionnairePresenter$$ViewStateProvider;
import ru.jalvetix.mobile.mvp_presenters.InviteFriendPresenter;
import ru.jalvetix.mobile.mvp_presenters.InviteFriendPresenter$$ViewStateProvider;
import ru.jalvetix.mobile.mvp_presenters.NewsDetailPresenter;
import ru.jalvetix.mobile.mvp_presenters.NewsDetailPresenter$$ViewStateProvider;
import ru.jalvetix.mobile.mvp_presenters.PaymentOfBonusProgramPresenter;
import ru.jalvetix.mobile.mvp_presenters.PaymentOfBonusProgramPresenter$$ViewStateProvider;
import ru.jalvetix.mobile.mvp_presenters.PrivacyPolicyDialogPresenter;
import ru.jalvetix.mobile.mvp_presenters.PrivacyPolicyDialogPresenter$$ViewStateProvider;
import ru.jalvetix.mobile.mvp_presenters.RegistrationInBonusProgramPresenter;
import ru.jalvetix.mobile.mvp_presenters.RegistrationInBonusProgramPresenter$$ViewStateProvider;
import ru.jalvetix.mobile.mvp_presenters.UniversalPushDetailPresenter;
import ru.jalvetix.mobile.mvp_presenters.UniversalPushDetailPresenter$$ViewStateProvider;
import ru.jalvetix.mobile.presentation.bonusprogram.BankCardFragment;
import ru.jalvetix.mobile.presentation.bonusprogram.BankCardFragment$$PresentersBinder;
import ru.jalvetix.mobile.presentation.bonusprogram.BonusGetSmsFragment;
import ru.jalvetix.mobile.presentation.bonusprogram.BonusGetSmsFragment$$PresentersBinder;
import ru.jalvetix.mobile.presentation.bonusprogram.BonusPersonalInfoFragment;
import ru.jalvetix.mobile.presentation.bonusprogram.BonusPersonalInfoFragment$$PresentersBinder;
import ru.jalvetix.mobile.presentation.bonusprogram.BonusSliderFragment;
import ru.jalvetix.mobile.presentation.bonusprogram.BonusSliderFragment$$PresentersBinder;
import ru.jalvetix.mobile.presentation.bonusprogram.BonusSliderPageFragment;
import ru.jalvetix.mobile.presentation.bonusprogram.BonusSliderPageFragment$$PresentersBinder;
import ru.jalvetix.mobile.presentation.bonusprogram.FillingInTheQuestionnaireFragment;
import ru.jalvetix.mobile.presentation.bonusprogram.FillingInTheQuestionnaireFragment$$PresentersBinder;
import ru.jalvetix.mobile.presentation.bonusprogram.PaymentOfBonusProgramFragment;
import ru.jalvetix.mobile.presentation.bonusprogram.PaymentOfBonusProgramFragment$$PresentersBinder;
import ru.jalvetix.mobile.presentation.bonusprogram.RegistrationInBonusProgramFragment;
import ru.jalvetix.mobile.presentation.bonusprogram.RegistrationInBonusProgramFragment$$PresentersBinder;
import ru.jalvetix.mobile.presentation.dialog.BonusRulesDialogFragment;
import ru.jalvetix.mobile.presentation.dialog.BonusRulesDialogFragment$$PresentersBinder;
import ru.jalvetix.mobile.presentation.dialog.PrivacyPolicyDialogFragment;
import ru.jalvetix.mobile.presentation.dialog.PrivacyPolicyDialogFragment$$PresentersBinder;
import ru.jalvetix.mobile.presentation.main.FreeServiceChooseFragment;
import ru.jalvetix.mobile.presentation.main.FreeServiceChooseFragment$$PresentersBinder;
import ru.jalvetix.mobile.presentation.main.InviteFriendFragment;
import ru.jalvetix.mobile.presentation.main.InviteFriendFragment$$PresentersBinder;
import ru.jalvetix.mobile.presentation.main.NewsDetailFragment;
import ru.jalvetix.mobile.presentation.main.NewsDetailFragment$$PresentersBinder;
import ru.jalvetix.mobile.presentation.main.ReservationFragment;
import ru.jalvetix.mobile.presentation.main.ReservationFragment$$PresentersBinder;
import ru.jalvetix.mobile.presentation.main.UniversalPushDetailFragment;
import ru.jalvetix.mobile.presentation.main.UniversalPushDetailFragment$$PresentersBinder;

/**
 * What moxy-compiler would generate and the Moxy runtime looks up: each presenter's view state
 * provider, each view's presenter binders and one instance of each state strategy.
 */
public final class MoxyReflector {

    /**
     * Keys are presenter classes and values are their matching $$ViewStateProvider objects; each
     * provider is created once and held by this static map, and getViewState asks it again on
     * every call.
     */
    private static final Map<Class<?>, ViewStateProvider> sViewStateProviders = new HashMap<>();
    /**
     * Keys are the fragments that host presenters. Each value is a one-element list from
     * Arrays.asList, which is fixed-size, so callers cannot add or remove binders; set still
     * replaces the element in the shared list.
     */
    private static final Map<Class<?>, List<Object>> sPresenterBinders = new HashMap<>();
    /**
     * Values are typed Object so any strategy fits; in each put below the value is an instance of
     * exactly its key class, so a caller can cast getStrategy's result to the class it passed.
     */
    private static final Map<Class<?>, Object> sStrategies = new HashMap<>();

    static {
        // Fifteen presenter classes, each paired with the provider named after it plus
        // $$ViewStateProvider; a presenter left out here makes getViewState return null.
        sViewStateProviders.put(FreeServiceChoosePresenter.class, new FreeServiceChoosePresenter$$ViewStateProvider());
        sViewStateProviders.put(ReservationFragmentController.class, new ReservationFragmentController$$ViewStateProvider());
        sViewStateProviders.put(BankCardPresenter.class, new BankCardPresenter$$ViewStateProvider());
        sViewStateProviders.put(BonusGetSmsPresenter.class, new BonusGetSmsPresenter$$ViewStateProvider());
        sViewStateProviders.put(BonusPersonalInfoPresenter.class, new BonusPersonalInfoPresenter$$ViewStateProvider());
        sViewStateProviders.put(BonusRulesDialogPresenter.class, new BonusRulesDialogPresenter$$ViewStateProvider());
        sViewStateProviders.put(BonusSliderPagePresenter.class, new BonusSliderPagePresenter$$ViewStateProvider());
        sViewStateProviders.put(BonusSliderPresenter.class, new BonusSliderPresenter$$ViewStateProvider());
        sViewStateProviders.put(FillingInTheQuestionnairePresenter.class, new FillingInTheQuestionnairePresenter$$ViewStateProvider());
        sViewStateProviders.put(InviteFriendPresenter.class, new InviteFriendPresenter$$ViewStateProvider());
        sViewStateProviders.put(NewsDetailPresenter.class, new NewsDetailPresenter$$ViewStateProvider());
        sViewStateProviders.put(PaymentOfBonusProgramPresenter.class, new PaymentOfBonusProgramPresenter$$ViewStateProvider());
        sViewStateProviders.put(PrivacyPolicyDialogPresenter.class, new PrivacyPolicyDialogPresenter$$ViewStateProvider());
        sViewStateProviders.put(RegistrationInBonusProgramPresenter.class, new RegistrationInBonusProgramPresenter$$ViewStateProvider());
        sViewStateProviders.put(UniversalPushDetailPresenter.class, new UniversalPushDetailPresenter$$ViewStateProvider());

        // Fifteen fragment classes, each with a single binder; a fragment missing from this list
        // makes getPresenterBinders return null rather than an empty list.
        sPresenterBinders.put(BankCardFragment.class, Arrays.<Object>asList(new BankCardFragment$$PresentersBinder()));
        sPresenterBinders.put(BonusGetSmsFragment.class, Arrays.<Object>asList(new BonusGetSmsFragment$$PresentersBinder()));
        sPresenterBinders.put(BonusPersonalInfoFragment.class, Arrays.<Object>asList(new BonusPersonalInfoFragment$$PresentersBinder()));
        sPresenterBinders.put(BonusSliderFragment.class, Arrays.<Object>asList(new BonusSliderFragment$$PresentersBinder()));
        sPresenterBinders.put(BonusSliderPageFragment.class, Arrays.<Object>asList(new BonusSliderPageFragment$$PresentersBinder()));
        sPresenterBinders.put(FillingInTheQuestionnaireFragment.class, Arrays.<Object>asList(new FillingInTheQuestionnaireFragment$$PresentersBinder()));
        sPresenterBinders.put(PaymentOfBonusProgramFragment.class, Arrays.<Object>asList(new PaymentOfBonusProgramFragment$$PresentersBinder()));
        sPresenterBinders.put(RegistrationInBonusProgramFragment.class, Arrays.<Object>asList(new RegistrationInBonusProgramFragment$$PresentersBinder()));
        sPresenterBinders.put(BonusRulesDialogFragment.class, Arrays.<Object>asList(new BonusRulesDialogFragment$$PresentersBinder()));
        sPresenterBinders.put(PrivacyPolicyDialogFragment.class, Arrays.<Object>asList(new PrivacyPolicyDialogFragment$$PresentersBinder()));
        sPresenterBinders.put(FreeServiceChooseFragment.class, Arrays.<Object>asList(new FreeServiceChooseFragment$$PresentersBinder()));
        sPresenterBinders.put(InviteFriendFragment.class, Arrays.<Object>asList(new InviteFriendFragment$$PresentersBinder()));
        sPresenterBinders.put(NewsDetailFragment.class, Arrays.<Object>asList(new NewsDetailFragment$$PresentersBinder()));
        sPresenterBinders.put(ReservationFragment.class, Arrays.<Object>asList(new ReservationFragment$$PresentersBinder()));
        sPresenterBinders.put(UniversalPushDetailFragment.class, Arrays.<Object>asList(new UniversalPushDetailFragment$$PresentersBinder()));

        // Each strategy is constructed once here and the same instance is handed to every caller,
        // so any state a strategy kept would be shared by all view states that use it.
        sStrategies.put(AddToEndSingleStrategy.class, new AddToEndSingleStrategy());
        sStrategies.put(OneExecutionStateStrategy.class, new OneExecutionStateStrategy());
        sStrategies.put(SingleStateStrategy.class, new SingleStateStrategy());
        sStrategies.put(SkipStrategy.class, new SkipStrategy());
    }

    /**
     * Exact-class lookup: passing BankCardPresenter.class returns what
     * BankCardPresenter$$ViewStateProvider.getViewState() returns, while a subclass or any
     * unlisted class gives null without calling any provider.
     */
    public static Object getViewState(Class<?> presenterClass) {
        ViewStateProvider viewStateProvider = sViewStateProviders.get(presenterClass);
        return viewStateProvider == null ? null : viewStateProvider.getViewState();
    }

    /**
     * Returns the stored list itself, not a copy, so all callers share it; for a class with no
     * entry the result is null, and callers must check before iterating.
     */
    public static List<Object> getPresenterBinders(Class<?> delegated) {
        return sPresenterBinders.get(delegated);
    }

    /**
     * Returns the shared instance registered for exactly strategyClass, or null for any other
     * class; nothing is created on demand.
     */
    public static Object getStrategy(Class<?> strategyClass) {
        return sStrategies.get(strategyClass);
    }
}

/*
 * Connects the privacy policy dialog to its presenter for the MVP library: getPresenterFields
 * returns a single field descriptor. That descriptor's providePresenter asks the fragment to build
 * the presenter, and its bind writes the resulting instance into the fragment's public presenter
 * field.
 */
package ru.jalvetix.mobile.presentation.dialog;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

import ru.jalvetix.mobile.mvp_presenters.PrivacyPolicyDialogPresenter;

public class PrivacyPolicyDialogFragment$$PresentersBinder extends PresenterBinder<PrivacyPolicyDialogFragment> {

    @Override
    public List<PresenterField<PrivacyPolicyDialogFragment>> getPresenterFields() {
        List<PresenterField<PrivacyPolicyDialogFragment>> presenters = new ArrayList<>(1);

        presenters.add(new PrivacyPolicyDialogFragment$$PresentersBinder.presenterBinder());

        return presenters;
    }

    // Presenter binder for field presenter of PrivacyPolicyDialogFragment
    public class presenterBinder extends PresenterField<PrivacyPolicyDialogFragment> {
        public presenterBinder() {
            // Registers the field named "presenter" as a LOCAL presenter with no tag, created as a
            // PrivacyPolicyDialogPresenter.
            super("presenter", PresenterType.LOCAL, null, PrivacyPolicyDialogPresenter.class);
        }

        @Override
        public void bind(PrivacyPolicyDialogFragment target, MvpPresenter presenter) {
            // The cast holds because the fragment's providePrivacyPolicyPresenter returns that
            // type.
            target.presenter = (PrivacyPolicyDialogPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PrivacyPolicyDialogFragment target) {
            return target.providePrivacyPolicyPresenter();
        }
    }
}

/*
 * Tells the MVP framework how to attach this fragment's single presenter. getPresenterFields
 * returns a new list holding one field descriptor. The descriptor builds the presenter through the
 * fragment's provideInviteFriendPresenter and then writes it into the fragment's public presenter
 * field.
 */
package ru.jalvetix.mobile.presentation.main;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

import ru.jalvetix.mobile.mvp_presenters.InviteFriendPresenter;

public class InviteFriendFragment$$PresentersBinder extends PresenterBinder<InviteFriendFragment> {
    public class presenterBinder extends PresenterField<InviteFriendFragment> {
        public presenterBinder() {
            // The descriptor names the field "presenter", marks it LOCAL, gives it no tag and
            // fixes its class to InviteFriendPresenter.
            super("presenter", PresenterType.LOCAL, null, InviteFriendPresenter.class);
        }

        @Override
        public void bind(InviteFriendFragment target, MvpPresenter presenter) {
            // The cast throws ClassCastException if a presenter of another type is passed in.
            target.presenter = (InviteFriendPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(InviteFriendFragment target) {
            return target.provideInviteFriendPresenter();
        }
    }

    @Override
    public List<PresenterField<InviteFriendFragment>> getPresenterFields() {
        List<PresenterField<InviteFriendFragment>> presenters = new ArrayList<>();
        presenters.add(new presenterBinder());
        return presenters;
    }
}

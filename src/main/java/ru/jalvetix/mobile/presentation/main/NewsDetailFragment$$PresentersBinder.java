/*
 * Tells the MVP library how to create and attach the presenter of NewsDetailFragment.
 * getPresenterFields returns one field descriptor: its providePresenter asks the fragment to build
 * the presenter, and its bind writes that presenter into the fragment's presenter field.
 */
package ru.jalvetix.mobile.presentation.main;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

import ru.jalvetix.mobile.mvp_presenters.NewsDetailPresenter;

public class NewsDetailFragment$$PresentersBinder extends PresenterBinder<NewsDetailFragment> {

	@Override
	public List<PresenterField<NewsDetailFragment>> getPresenterFields() {
		List<PresenterField<NewsDetailFragment>> list = new ArrayList<>();
		list.add(new presenterBinder());
		return list;
	}

	public class presenterBinder extends PresenterField<NewsDetailFragment> {
		public presenterBinder() {
			super("presenter", PresenterType.LOCAL, null, NewsDetailPresenter.class);
		}

		@Override
		public void bind(NewsDetailFragment target, MvpPresenter presenter) {
			// The cast holds because providePresenter only returns what provideNewsDetailPresenter
			// builds.
			target.presenter = (NewsDetailPresenter)presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(NewsDetailFragment target) {
			return target.provideNewsDetailPresenter();
		}
	}

}

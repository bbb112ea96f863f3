/*
 * Shows one auto service loaded by ID from the Realm helper: its name, phone, address and
 * schedule, plus a swipeable image slider. When there is more than one image, the image list is
 * padded with a copy of the last image in front and a copy of the first at the end. Landing on
 * either copy schedules a jump, without animation, to the matching real page, so the slider
 * appears to wrap around. A Handler advances the slider every TIME_SCROLL milliseconds; onResume
 * creates the runnables and onPause removes them. Tapping the address opens a route dialog whose
 * choice comes back through onActivityResult.
 */
package ru.jalvetix.mobile.presentation.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.analytics.AnalyticsEvents;
import ru.jalvetix.mobile.analytics.OrderInitHelper;
import ru.jalvetix.mobile.domain.entities.AutoService;
import ru.jalvetix.mobile.helpers.ActivityHelper;
import ru.jalvetix.mobile.helpers.FitHelper;
import ru.jalvetix.mobile.presentation.adapters.SliderAdapter;
import ru.jalvetix.mobile.presentation.base.drawer.PlaceholderFragment;
import ru.jalvetix.mobile.presentation.custom.AnimationScroller;
import ru.jalvetix.mobile.presentation.dialog.ParentDialogFragment;
import ru.jalvetix.mobile.presentation.dialog.SelectPhotoLoading;

public class AutoServiceCardFragment extends PlaceholderFragment {


	/**
	 * Argument key under which getInstance stores the service ID and onViewCreated reads it back.
	 */
	public static String AUTO_SERVICE_ID = "auto_service_id";
	public TextView phone;
	public TextView title;
	public TextView address;
	public TextView path;
	public TextView schedule;
	public Button addEnroll;
	public ViewPager slider;
	public LinearLayout phoneView;
	public LinearLayout addressView;
	public LinearLayout indicator;

	public AutoService autoService;

	/**
	 * Raw list of the slide items passed to SliderAdapter; when padded it holds n+2 entries for n
	 * real images.
	 */
	public ArrayList images;

	/**
	 * Request code that routes the route dialog's result back to the case in onActivityResult.
	 */
	public final int SELECTED_PATH = 7;
	/**
	 * Delay in milliseconds between automatic slide advances.
	 */
	public int TIME_SCROLL = 3000;
	public LayoutInflater inflater;
	public ViewGroup container;

	public Runnable runnable;
	public Runnable lastRunnable;
	public Runnable firstRunnable;
	public Handler handler;

	public ArrayList<View> indicators;
	/**
	 * Current pager position within the padded list; it starts at 1, the first real image.
	 */
	public int activeItem = 1;

	public static Fragment getInstance(String autoServiceId) {

		final Fragment fragment = new AutoServiceCardFragment();
		Bundle args = fragment.getArguments();
		if (args == null) {
			args = new Bundle();
		}
		args.putString(AUTO_SERVICE_ID, autoServiceId);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Needs the Handler and runnable from initAutoScroll; before onResume has run it does nothing.
	 */
	public void autoScroll() {
		if (handler != null && runnable != null) {
			handler.postDelayed(runnable, TIME_SCROLL);
		}
	}

	/**
	 * Indicator i is highlighted when the position minus 1 equals i, which skips the leading
	 * padding page. On the two padding pages no indicator matches. activeItem is stored only
	 * inside the loop, so without indicators the position is not recorded.
	 */
	public void checkedIndicator(int activeItem) {
		if (indicators != null) {

			for (int i = 0; i < indicators.size(); i++) {

				this.activeItem = activeItem;
				if (activeItem - 1 == i) {
					indicators.get(i).setBackgroundResource(R.drawable.slider_indicator_checked);
				} else {
					indicators.get(i).setBackgroundResource(R.drawable.slider_indicator);
				}
			}
		}
	}

	/**
	 * Called when the padding page 0 is selected; one second later firstRunnable jumps to the real
	 * last image.
	 */
	public void firstElement() {

		if (handler != null && firstRunnable != null) {
			handler.postDelayed(firstRunnable, 1000);
		}
	}

	/**
	 * Creates one indicator dot per real image and keeps the inner indicator view of each item for
	 * checkedIndicator to restyle.
	 */
	public void generationIndicators(int count) {

		indicators = new ArrayList<>();
		for (int i = 0; i < count; i++) {

			View element = inflater.inflate(R.layout.item_indicator, container, false);
			View indikator = element.findViewById(R.id.indicator);
			indicator.addView(element);
			indicators.add(indikator);
		}
	}

	public void initAutoScroll() {

		handler = new Handler();
		// Advances one page with animation; the resulting onPageSelected call re-arms autoScroll,
		// which keeps the slideshow running.
		runnable = new Runnable() {
			@Override
			public void run() {
				activeItem++;
				slider.setCurrentItem(activeItem);
			}
		};
	}

	public void initFirstElement() {

		firstRunnable = new Runnable() {
			@Override
			public void run() {
				// images.size() minus 2 is the real last image, since the final entry is the copy
				// of the first image.
				activeItem = images.size() - 2;
				slider.setCurrentItem(activeItem, false);
			}
		};
	}

	public void initLastElement() {

		lastRunnable = new Runnable() {
			@Override
			public void run() {
				// Position 1 is the real first image that the trailing copy stands in for.
				activeItem = 1;
				slider.setCurrentItem(activeItem, false);
			}
		};
	}

	public void initValueViews() {

		// The extension is appended after the formatted phone only when it is non-null and
		// non-empty.
		if ((autoService.getExtension_number() == null) || (autoService.getExtension_number().equals(""))) {
			phone.setText(underlineText(autoService.getFormatted_phone()));
		} else {
			phone.setText(underlineText(autoService.getFormatted_phone() + " " + getResources().getString(R.string.contacts_extension_number) + " " + autoService.getExtension_number()));
		}

		title.setText(autoService.getName());
		// Underlines the label already set in the layout; the service's own data does not change
		// it.
		path.setText(underlineText(path.getText().toString()));
		address.setText(autoService.getCity_name() + ", " + autoService.getAddress());
		schedule.setText(autoService.getSchedule());

		addEnroll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				yandexAnalytics.onEventWithParameters(AnalyticsEvents.order_init, OrderInitHelper.getEventValue("sto", "common"));
				ActivityHelper.startFragmentEntryToService(getActivity(), null);
			}
		});

		phoneView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The call is placed only while the loaded entity is still valid.
				if (autoService.isValid()) {
					yandexAnalytics.onEvent(AnalyticsEvents.contact_call_tosto);
					ActivityHelper.doCall(autoService.getPhone(), getActivity());
				}
			}
		});


		addressView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openDialogSelect();
			}
		});

		// Example: a main image M and extra images A and B give three indicators and the padded
		// list [B, M, A, B, M]. Position 0 jumps to 3, and position 4 jumps to 1.
		images.add(autoService.getMain_image());
		images.addAll(autoService.getImages());
		// With a single image there is no padding and there are no indicators.
		if (images.size() > 1) {
			generationIndicators(images.size());
			images.add(0, images.get(images.size() - 1));
			images.add(autoService.getMain_image());
		}
		initViewPager();
	}

	public void initViewPager() {

		final SliderAdapter adapter = new SliderAdapter(getChildFragmentManager(), images);
		slider.setAdapter(adapter);
		slider.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Drops any pending advance or jump before this selection schedules its own, so at
				// most one chain of callbacks is active.
				removeOldHandler();
				checkedIndicator(position);
				if (position == 0) {
					firstElement();
				} else {
					// lastElement acts only when checkedIndicator has just set activeItem to the
					// final padded position.
					lastElement();
				}
				autoScroll();
			}


			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		// Opens on position 1, the first real image, rather than on the leading copy.
		slider.setCurrentItem(activeItem);
		checkedIndicator(activeItem);
	}

	public void initViews(View view) {

		phone = (TextView) view.findViewById(R.id.phone);
		title = (TextView) view.findViewById(R.id.title);
		address = (TextView) view.findViewById(R.id.address);
		path = (TextView) view.findViewById(R.id.path);
		schedule = (TextView) view.findViewById(R.id.schedule);
		addEnroll = (Button) view.findViewById(R.id.add_enroll);
		slider = (ViewPager) view.findViewById(R.id.slider);

		int sliderHeight = 0;
		if (container != null) {
			// The slider height is 65 percent of the container width; if the container is null,
			// the height stays 0.
			sliderHeight = (int) (container.getWidth() * 0.65F);
		}
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, sliderHeight);
		slider.setLayoutParams(params);

		// Uses reflection to replace ViewPager's private mScroller field with AnimationScroller.
		// If that fails, the error is only logged and the default scroller stays.
		try {
			final Class<?> viewpager = ViewPager.class;
			final Field scroller = viewpager.getDeclaredField("mScroller");
			scroller.setAccessible(true);

			AnimationScroller animationScroller = new AnimationScroller(slider.getContext());
			scroller.set(slider, animationScroller);
		} catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException e) {
			e.printStackTrace();
		}

		phoneView = (LinearLayout) view.findViewById(R.id.phone_view);
		addressView = (LinearLayout) view.findViewById(R.id.address_view);
		indicator = (LinearLayout) view.findViewById(R.id.indicator);

	}

	public void lastElement() {

		// True only on the trailing copy: for the five-entry example, activeItem 4 gives 5 == 4 +
		// 1.
		if (images.size() == activeItem + 1) {
			if (handler != null && lastRunnable != null) {
				handler.postDelayed(lastRunnable, 1000);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case SELECTED_PATH: {
					// The selected entry's index is read from the dialog result, with -1 if the
					// extra is missing, and is passed to FitHelper.openAppForPath with the
					// service's coordinates.
					final int loadingType = data.getIntExtra(SelectPhotoLoading.LOADING_PHOTO, -1);
					if (autoService.isValid()) {
						FitHelper.openAppForPath(getActivity(), getFragmentManager(), loadingType, autoService.getLatitude(), autoService.getLongitude());
					}
				}
				break;
				default:
					break;
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops the slideshow so no callbacks touch the pager while the fragment is paused.
		removeOldHandler();
	}

	@Override
	public void onResume() {
		super.onResume();
		// A new Handler and new runnables are created on each resume and must exist before
		// autoScroll posts anything.
		initAutoScroll();
		initFirstElement();
		initLastElement();
		autoScroll();
	}

	@Override
	public void onViewCreated(LayoutInflater inflater, ViewGroup container, Bundle args, View view) {
		this.inflater = inflater;
		this.container = container;

		initViews(view);

		// Created before the asynchronous load, so initValueViews can append to it once the
		// service arrives.
		images = new ArrayList();

		FitApp.getRealmHelper().getAutoService(this.getArguments().getString(AUTO_SERVICE_ID))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe((optionalAutoService, throwable) -> {
					// If the service is not found or the lookup fails, the views keep their layout defaults.
					if (optionalAutoService != null && optionalAutoService.orNull() != null) {
						autoService = optionalAutoService.get();
						initValueViews();
					}
				});
	}

	public void openDialogSelect() {
		// The three options are Google and two Yandex routing entries. Setting this fragment as
		// target with SELECTED_PATH sends the user's pick back to onActivityResult.
		final SelectPhotoLoading dialogFragment = (SelectPhotoLoading) ParentDialogFragment.instance(new SelectPhotoLoading(),
				getResources().getString(R.string.select_map), R.layout.select_loading_photo_dialog, 2, "");
		final ArrayList<String> list = new ArrayList<>(Arrays.asList(getResources().getString(R.string.path_by_google),
				getResources().getString(R.string.path_by_yandex),
				getResources().getString(R.string.path_by_yandex_map)));
		dialogFragment.setList(list);
		dialogFragment.setTargetFragment(this, SELECTED_PATH);
		dialogFragment.show(getFragmentManager(), "dialog");
	}

	@Override
	public void resumeFragment() {
		// nothing
	}

	public void removeOldHandler() {
		if (handler != null) {
			if (runnable != null) {
				handler.removeCallbacks(runnable);
			}
			if (lastRunnable != null) {
				handler.removeCallbacks(lastRunnable);
			}
			if (firstRunnable != null) {
				handler.removeCallbacks(firstRunnable);
			}
		}
	}

	@Override
	public void restoreMenu(Menu menu) {
		// nothing
	}

	public SpannableString underlineText(String str) {

		final SpannableString spannable = new SpannableString(str);
		// The underline spans the whole string, from index 0 to its length.
		spannable.setSpan(new UnderlineSpan(), 0, str.length(), 0);
		return spannable;
	}

	@Override
	public int getFragmentLayoutId() {
		return R.layout.fragment_auto_service_card;
	}

	@Override
	public boolean hidePrevFragment() {
		return true;
	}

	@Override
	public boolean isDrawerElement() {
		return false;
	}

	@Override
	public boolean needsShowMainMenuButton() {
		return false;
	}
}

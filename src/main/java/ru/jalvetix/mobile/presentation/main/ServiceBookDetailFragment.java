/*
 * Shows one service book record looked up by the id in ARG_ID through FitApp.getRealmHelper(),
 * with buttons to add a review for it or to open all recommendations. onViewCreated binds the
 * views first, then initData wires the buttons and subscribes to the lookup, filling the views on
 * the main thread. If no record is found, or the lookup fails, the views keep their layout
 * defaults.
 */
package ru.jalvetix.mobile.presentation.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.util.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.Currency;
import ru.jalvetix.mobile.domain.entities.ServiceBook;
import ru.jalvetix.mobile.helpers.ActivityHelper;
import ru.jalvetix.mobile.helpers.DateTimeHelper;
import ru.jalvetix.mobile.helpers.ResourceHelper;
import ru.jalvetix.mobile.presentation.base.drawer.PlaceholderFragment;

public class ServiceBookDetailFragment extends PlaceholderFragment {

    /**
     * Argument key for the record id; SendMessageToServerFragment reads the same key to link a
     * review to this record.
     */
    public static String ARG_ID = "arg_id";
    public TextView date;
    public TextView number;
    public TextView distance;
    public TextView went;
    public TextView parts;
    public TextView priceService;
    public TextView price;
    public TextView allPrice;
    public TextView recommendations;
    public Button review;
    public Button allRecommendations;

    @Override
    public void onViewCreated(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle, View view) {
        initViews(view);
        initData();
    }

    public void initViews(View root) {
        date = root.findViewById(R.id.date);
        number = root.findViewById(R.id.number);
        distance = root.findViewById(R.id.distance);
        went = root.findViewById(R.id.went);
        parts= root.findViewById(R.id.parts);
        priceService = root.findViewById(R.id.price_service);
        price = root.findViewById(R.id.price);
        allPrice = root.findViewById(R.id.all_price);
        recommendations = root.findViewById(R.id.recommendations);
        review = root.findViewById(R.id.save_review);
        allRecommendations = root.findViewById(R.id.btn_all_recommendations);
    }

    @SuppressLint("SetTextI18n")
    public void initData() {
        // Passes this record's id, plus the fixed values -1L and null, to the add-review screen.
        review.setOnClickListener(view-> ActivityHelper.startFragmentAddReview(getActivity(),
                getArguments().getLong(ARG_ID), -1L, null));
        allRecommendations.setOnClickListener(v -> ActivityHelper.startFragmentRecommendations(getActivity()));
        FitApp.getRealmHelper().getServiceBookDetail(getArguments().getLong(ARG_ID))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((serviceBook, throwable) -> {
                    ServiceBook book = serviceBook == null ? null : serviceBook.orNull();
                    if (book == null) {
                        return;
                    }
                    Currency currency = book.getCurrency();
                    // With no currency, prices are shown with an empty currency name.
                    String currencyName = currency == null ? "" : currency.getShortName();

                    SimpleDateFormat sourceFormat = DateTimeHelper.existingFormat;
                    Calendar calendar = Calendar.getInstance();
                    try {
                        // The stored date is parsed with existingFormat and shown as
                        // day/month/year without zero padding; Calendar months start at 0, hence
                        // the +1. If parsing fails, the date view keeps its previous text.
                        Date mDate = sourceFormat.parse(book.getDate());
                        long timestamp = mDate.getTime();
                        calendar.setTimeInMillis(timestamp);
                        date.setText(calendar.get(Calendar.DAY_OF_MONTH) + "/" + (calendar.get(Calendar.MONTH ) + 1) + "/" + calendar.get(Calendar.YEAR));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    number.setText(CommonUtils.newBuilder("\u2116").append(book.getNumber()).toString());
                    distance.setText(String.valueOf(book.getMileage()));

                    // The services and parts lines are shown only when non-empty; otherwise they
                    // keep the visibility set in the layout.
                    if (!book.getServices_list().isEmpty()) {
                        went.setVisibility(View.VISIBLE);
                        went.setText(book.getServices_list());
                    }
                    String partsProcessed = book.getPartsProcessed();
                    if (!partsProcessed.isEmpty()) {
                        parts.setVisibility(View.VISIBLE);
                        parts.setText(partsProcessed);
                    }
                    String servicesSum = book.getServices_sum();
                    String productsSum = book.getProducts_sum();
                    priceService.setText(ResourceHelper.getStringFromRes(R.string.price_with_currency, servicesSum, currencyName));
                    price.setText(ResourceHelper.getStringFromRes(R.string.price_with_currency, productsSum, currencyName));
                    // The total is computed by parsing both sums as integers, so "1500" and "700"
                    // give 2200; a sum that is not a whole number makes Integer.valueOf throw.
                    int total = Integer.valueOf(servicesSum) + Integer.valueOf(productsSum);
                    allPrice.setText(ResourceHelper.getStringFromRes(R.string.price_with_currency, String.valueOf(total), currencyName));
                    recommendations.setText(book.getRecommendations());
                });
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_service_book_detatil;
    }

    @Override
    public void restoreMenu(Menu menu) {

    }

    @Override
    public void resumeFragment() {

    }

    /**
     * A new fragment has no arguments yet, so a Bundle is created to hold the id before it is
     * attached.
     */
    public static Fragment getInstance(long id) {
        Fragment fragment = new ServiceBookDetailFragment();
        Bundle arguments = fragment.getArguments();
        if (arguments == null) {
            arguments = new Bundle();
        }
        arguments.putLong(ARG_ID, id);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public boolean needsShowMainMenuButton() {
        return false;
    }

    @Override
    public boolean isDrawerElement() {
        return false;
    }

    @Override
    public boolean hidePrevFragment() {
        return true;
    }
}

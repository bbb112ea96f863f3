/*
 * Declares the news and push screen calls for showing a message, showing loading and filling the
 * view, each keeping only its latest call for replay.
 */
package ru.jalvetix.mobile.mvp_views;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

public interface NewsAndUniversalPushView extends AppView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showMessage();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showLoading();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setupView(boolean showPhoto, String imageUrl, String time, String date, String text, boolean showButton, String buttonText);
}

/*
 * Adds opening reservation to the news and push screen; it runs once per call and is not replayed
 * to a recreated view.
 */
package ru.jalvetix.mobile.mvp_views;

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import java.util.ArrayList;

public interface NewsDetailView extends NewsAndUniversalPushView {
    @StateStrategyType(OneExecutionStateStrategy.class)
    void openReservationScreen(boolean forNews, ArrayList<String> selectedServicesIds);
}

/*
 * Declares the reservation screen's view calls, and its @StateStrategyType annotations tell Moxy's
 * view state how to queue each one. AddToEndSingleStrategy keeps only the newest call of a method
 * for replay to views that attach later. OneExecutionStateStrategy delivers a call once and then
 * drops it.
 */
package ru.jalvetix.mobile.mvp_views;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import java.util.List;

import ru.jalvetix.mobile.domain.DTO.ServicesDTO;

/**
 * Calls not listed here, such as showMessageDialog, are inherited from AppView.
 */
public interface ReservationView extends AppView {

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setData(List<Object> data);
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showEditCarDialog();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void updateReservation();
    @StateStrategyType(OneExecutionStateStrategy.class)
    void startFreeServicesChooseFragment(List<ServicesDTO.ServiceDTO> list);
    @StateStrategyType(OneExecutionStateStrategy.class)
    void startServiceChooseFragmentForResult(int state, String serviceId, String groupTire, String fixedCategory,
                                             String bodyId, String modelId, String orderType);
    /**
     * Only the last show flag is replayed, so a re-created view shows this dialog only if the
     * final call passed true.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showReservationProgressDialog(boolean show);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void closeAllToRoot();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showReservationMessageDialog(String message);
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setCarCardPosition(int carCardPosition);
}

/*
 * Declares the calls the free-service choosing screen accepts and the queue strategy Moxy uses for
 * each when recording it in the view state.
 */
package ru.jalvetix.mobile.mvp_views;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import java.util.List;

import ru.jalvetix.mobile.domain.DTO.ServicesDTO;
import ru.jalvetix.mobile.domain.entities.ServiceItem;

public interface FreeServiceChooseView extends AppView {

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setData(List<ServiceItem> list);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setLastCheckedId(String id);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setButtonEnabled(boolean enabled);

    /**
     * One-execution, so returning the chosen service and closing happens once and is not replayed
     * to a recreated view.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void returnDataAndClose(ServicesDTO.ServiceDTO chosenService);
}

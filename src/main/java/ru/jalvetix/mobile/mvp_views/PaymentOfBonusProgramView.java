/*
 * Declares the payment-screen calls a presenter can make; the annotations choose replay, so
 * payment and phone verification are delivered once while the latest cost is kept and replayed.
 */
package ru.jalvetix.mobile.mvp_views;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

public interface PaymentOfBonusProgramView extends AppView {

  @StateStrategyType(OneExecutionStateStrategy.class)
  void proceedToPayment(String url, int id, int cost);

  @StateStrategyType(AddToEndSingleStrategy.class)
  void setCost(int cost);

  @StateStrategyType(OneExecutionStateStrategy.class)
  void verifyPhone();
}

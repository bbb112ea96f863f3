/*
 * Declares the two calls a presenter makes on the privacy-policy dialog; both keep only their
 * latest value for replay to reattached views.
 */
package ru.jalvetix.mobile.mvp_views;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

public interface PrivacyPolicyDialogView extends MvpView {

  @StateStrategyType(AddToEndSingleStrategy.class)
  void setLoadingVisibility(boolean isVisible);

  @StateStrategyType(AddToEndSingleStrategy.class)
  void setPrivacyPolicyData(String data);
}

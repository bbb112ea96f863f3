/*
 * Records the privacy-policy dialog's calls as commands and sends each to every attached view, so
 * a dialog view that attaches later receives the latest loading flag and policy text. Each method
 * passes its command to beforeApply, returns early when mViews is null or empty, and otherwise
 * calls every view and then afterApply.
 */
package ru.jalvetix.mobile.mvp_views;

import com.arellomobile.mvp.viewstate.ViewCommand;

public class PrivacyPolicyDialogView$$State
    extends com.arellomobile.mvp.viewstate.MvpViewState<ru.jalvetix.mobile.mvp_views.PrivacyPolicyDialogView>
    implements ru.jalvetix.mobile.mvp_views.PrivacyPolicyDialogView {

  public void setLoadingVisibility(boolean isVisible) {
    ru.jalvetix.mobile.mvp_views.PrivacyPolicyDialogView$$State.SetLoadingVisibilityCommand setLoadingVisibilityCommand
        = new ru.jalvetix.mobile.mvp_views.PrivacyPolicyDialogView$$State.SetLoadingVisibilityCommand(
        isVisible
    );
    // beforeApply comes before the empty-views check, so the flag is queued even when no dialog
    // view exists yet.
    mViewCommands.beforeApply(setLoadingVisibilityCommand);


    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(ru.jalvetix.mobile.mvp_views.PrivacyPolicyDialogView view : mViews) {
      view.setLoadingVisibility(isVisible);
    }

    mViewCommands.afterApply(setLoadingVisibilityCommand);
  }

  /**
   * The two commands use distinct tags, so the latest text and the latest loading flag are kept
   * independently; setting the text twice keeps only the second string.
   */
  public void setPrivacyPolicyData(String data) {
    ru.jalvetix.mobile.mvp_views.PrivacyPolicyDialogView$$State.SetPrivacyPolicyDataCommand setPrivacyPolicyDataCommand
        = new ru.jalvetix.mobile.mvp_views.PrivacyPolicyDialogView$$State.SetPrivacyPolicyDataCommand(
        data
    );
    mViewCommands.beforeApply(setPrivacyPolicyDataCommand);


    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(ru.jalvetix.mobile.mvp_views.PrivacyPolicyDialogView view : mViews) {
      view.setPrivacyPolicyData(data);
    }

    mViewCommands.afterApply(setPrivacyPolicyDataCommand);
  }

  public class SetLoadingVisibilityCommand extends ViewCommand<ru.jalvetix.mobile.mvp_views.PrivacyPolicyDialogView> {
    public final boolean isVisible;

    public SetLoadingVisibilityCommand(boolean isVisible) {
      super("setLoadingVisibility", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
      this.isVisible = isVisible;
    }

    public void apply(ru.jalvetix.mobile.mvp_views.PrivacyPolicyDialogView mvpView) {
      mvpView.setLoadingVisibility(isVisible);
    }
  }

  public class SetPrivacyPolicyDataCommand extends ViewCommand<ru.jalvetix.mobile.mvp_views.PrivacyPolicyDialogView> {
    public final String data;

    public SetPrivacyPolicyDataCommand(String data) {
      // The add-to-end-single strategy means the policy text reaches a reattached view again,
      // unlike the one-execution commands.
      super("setPrivacyPolicyData", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
      this.data = data;
    }

    public void apply(ru.jalvetix.mobile.mvp_views.PrivacyPolicyDialogView mvpView) {
      mvpView.setPrivacyPolicyData(data);
    }
  }
}

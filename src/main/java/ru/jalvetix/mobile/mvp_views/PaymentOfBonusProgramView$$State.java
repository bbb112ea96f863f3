/*
 * Records each presenter call on the bonus-program payment screen as a command object and forwards
 * it to every attached view, so a view that attaches later can be rebuilt to the same state. Each
 * public method builds its command, passes it to mViewCommands.beforeApply so the command's
 * strategy can queue it, calls the same method on every view in mViews, and then calls afterApply.
 * The nested command classes hold the call's arguments, a tag and a strategy class, and their
 * apply repeats the call on one view.
 */
package ru.jalvetix.mobile.mvp_views;

import com.arellomobile.mvp.viewstate.ViewCommand;

public class PaymentOfBonusProgramView$$State
    extends com.arellomobile.mvp.viewstate.MvpViewState<ru.jalvetix.mobile.mvp_views.PaymentOfBonusProgramView>
    implements ru.jalvetix.mobile.mvp_views.PaymentOfBonusProgramView {

  /**
   * Queues a one-time payment instruction with its url, id and cost, then delivers it to attached
   * views.
   */
  public void proceedToPayment(String url, int id, int cost) {
    ru.jalvetix.mobile.mvp_views.PaymentOfBonusProgramView$$State.ProceedToPaymentCommand proceedToPaymentCommand
        = new ru.jalvetix.mobile.mvp_views.PaymentOfBonusProgramView$$State.ProceedToPaymentCommand(
        url,
        id,
        cost
    );
    // beforeApply runs first so the strategy records the command even when no view is there to
    // receive it now.
    mViewCommands.beforeApply(proceedToPaymentCommand);


    // With no views the method returns before afterApply, so the one-execution command stays
    // queued and is replayed once to the next view that attaches; afterApply is the step that
    // drops it after a delivery.
    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(ru.jalvetix.mobile.mvp_views.PaymentOfBonusProgramView view : mViews) {
      view.proceedToPayment(url, id, cost);
    }

    mViewCommands.afterApply(proceedToPaymentCommand);
  }

  /**
   * Under the add-to-end-single strategy only the latest cost is kept: after setCost(100) then
   * setCost(200) while detached, the queue holds a single setCost(200) and a reattached view
   * receives 200 only.
   */
  public void setCost(int cost) {
    ru.jalvetix.mobile.mvp_views.PaymentOfBonusProgramView$$State.SetCostCommand setCostCommand
        = new ru.jalvetix.mobile.mvp_views.PaymentOfBonusProgramView$$State.SetCostCommand(
        cost
    );
    mViewCommands.beforeApply(setCostCommand);


    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(ru.jalvetix.mobile.mvp_views.PaymentOfBonusProgramView view : mViews) {
      view.setCost(cost);
    }

    mViewCommands.afterApply(setCostCommand);
  }

  /**
   * Kept as a single latest-value command like setCost, so a view that attaches later gets the
   * last visibility flag.
   */
  public void setVisibilityContent(boolean visibility) {
    ru.jalvetix.mobile.mvp_views.PaymentOfBonusProgramView$$State.SetVisibilityContentCommand setVisibilityContentCommand
        = new ru.jalvetix.mobile.mvp_views.PaymentOfBonusProgramView$$State.SetVisibilityContentCommand(
        visibility
    );
    mViewCommands.beforeApply(setVisibilityContentCommand);


    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(ru.jalvetix.mobile.mvp_views.PaymentOfBonusProgramView view : mViews) {
      view.setVisibilityContent(visibility);
    }

    mViewCommands.afterApply(setVisibilityContentCommand);
  }

  /**
   * The loading flag has its own tag, separate from the content flag, so each keeps its own last
   * value in the queue.
   */
  public void setVisibilityContentLoading(boolean visibility) {
    ru.jalvetix.mobile.mvp_views.PaymentOfBonusProgramView$$State.SetVisibilityContentLoadingCommand setVisibilityContentLoadingCommand
        = new ru.jalvetix.mobile.mvp_views.PaymentOfBonusProgramView$$State.SetVisibilityContentLoadingCommand(
        visibility
    );
    mViewCommands.beforeApply(setVisibilityContentLoadingCommand);


    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(ru.jalvetix.mobile.mvp_views.PaymentOfBonusProgramView view : mViews) {
      view.setVisibilityContentLoading(visibility);
    }

    mViewCommands.afterApply(setVisibilityContentLoadingCommand);
  }

  /**
   * Uses the one-execution strategy, so a message reaches views once and is not shown again when a
   * view reattaches; if no view is attached it waits in the queue until one is.
   */
  public void showMessageDialog(String message) {
    ru.jalvetix.mobile.mvp_views.PaymentOfBonusProgramView$$State.ShowMessageDialogCommand showMessageDialogCommand
        = new ru.jalvetix.mobile.mvp_views.PaymentOfBonusProgramView$$State.ShowMessageDialogCommand(
        message
    );
    mViewCommands.beforeApply(showMessageDialogCommand);


    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(ru.jalvetix.mobile.mvp_views.PaymentOfBonusProgramView view : mViews) {
      view.showMessageDialog(message);
    }

    mViewCommands.afterApply(showMessageDialogCommand);
  }

  /**
   * Only the last show value is replayed on reattach, so a true that is never followed by false
   * makes a newly attached view show the progress dialog again.
   */
  public void showProgressDialog(boolean show) {
    ru.jalvetix.mobile.mvp_views.PaymentOfBonusProgramView$$State.ShowProgressDialogCommand showProgressDialogCommand
        = new ru.jalvetix.mobile.mvp_views.PaymentOfBonusProgramView$$State.ShowProgressDialogCommand(
        show
    );
    mViewCommands.beforeApply(showProgressDialogCommand);


    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(ru.jalvetix.mobile.mvp_views.PaymentOfBonusProgramView view : mViews) {
      view.showProgressDialog(show);
    }

    mViewCommands.afterApply(showProgressDialogCommand);
  }

  /**
   * Takes no arguments; like proceedToPayment it is delivered once, either to current views or to
   * the first view that attaches later.
   */
  public void verifyPhone() {
    ru.jalvetix.mobile.mvp_views.PaymentOfBonusProgramView$$State.VerifyPhoneCommand verifyPhoneCommand
        = new ru.jalvetix.mobile.mvp_views.PaymentOfBonusProgramView$$State.VerifyPhoneCommand(
    );
    mViewCommands.beforeApply(verifyPhoneCommand);


    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(ru.jalvetix.mobile.mvp_views.PaymentOfBonusProgramView view : mViews) {
      view.verifyPhone();
    }

    mViewCommands.afterApply(verifyPhoneCommand);
  }

  /**
   * Snapshot of one proceedToPayment call; its final fields hold the arguments so apply can repeat
   * the call on a view that attached after the call was made.
   */
  public class ProceedToPaymentCommand extends ViewCommand<ru.jalvetix.mobile.mvp_views.PaymentOfBonusProgramView> {
    public final String url;
    public final int id;
    public final int cost;

    public ProceedToPaymentCommand(String url, int id, int cost) {
      // The tag names the method and the strategy class decides how the queue treats this command;
      // it matches the OneExecutionStateStrategy annotation on the interface method.
      super("proceedToPayment", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
      this.url = url;
    this.id = id;
    this.cost = cost;
    }

    public void apply(ru.jalvetix.mobile.mvp_views.PaymentOfBonusProgramView mvpView) {
      mvpView.proceedToPayment(url, id, cost);
    }
  }

  /**
   * The tag "setCost" is what the add-to-end-single strategy compares to remove an older cost
   * command before this one is appended.
   */
  public class SetCostCommand extends ViewCommand<ru.jalvetix.mobile.mvp_views.PaymentOfBonusProgramView> {
    public final int cost;

    public SetCostCommand(int cost) {
      super("setCost", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
      this.cost = cost;
    }

    public void apply(ru.jalvetix.mobile.mvp_views.PaymentOfBonusProgramView mvpView) {
      mvpView.setCost(cost);
    }
  }

  public class SetVisibilityContentCommand extends ViewCommand<ru.jalvetix.mobile.mvp_views.PaymentOfBonusProgramView> {
    public final boolean visibility;

    public SetVisibilityContentCommand(boolean visibility) {
      super("setVisibilityContent", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
      this.visibility = visibility;
    }

    public void apply(ru.jalvetix.mobile.mvp_views.PaymentOfBonusProgramView mvpView) {
      mvpView.setVisibilityContent(visibility);
    }
  }

  public class SetVisibilityContentLoadingCommand extends ViewCommand<ru.jalvetix.mobile.mvp_views.PaymentOfBonusProgramView> {
    public final boolean visibility;

    public SetVisibilityContentLoadingCommand(boolean visibility) {
      super("setVisibilityContentLoading", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
      this.visibility = visibility;
    }

    public void apply(ru.jalvetix.mobile.mvp_views.PaymentOfBonusProgramView mvpView) {
      mvpView.setVisibilityContentLoading(visibility);
    }
  }

  public class ShowMessageDialogCommand extends ViewCommand<ru.jalvetix.mobile.mvp_views.PaymentOfBonusProgramView> {
    public final String message;

    public ShowMessageDialogCommand(String message) {
      super("showMessageDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
      this.message = message;
    }

    public void apply(ru.jalvetix.mobile.mvp_views.PaymentOfBonusProgramView mvpView) {
      mvpView.showMessageDialog(message);
    }
  }

  public class ShowProgressDialogCommand extends ViewCommand<ru.jalvetix.mobile.mvp_views.PaymentOfBonusProgramView> {
    public final boolean show;

    public ShowProgressDialogCommand(boolean show) {
      super("showProgressDialog", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
      this.show = show;
    }

    public void apply(ru.jalvetix.mobile.mvp_views.PaymentOfBonusProgramView mvpView) {
      mvpView.showProgressDialog(show);
    }
  }

  public class VerifyPhoneCommand extends ViewCommand<ru.jalvetix.mobile.mvp_views.PaymentOfBonusProgramView> {
    public VerifyPhoneCommand() {
      super("verifyPhone", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
    }

    public void apply(ru.jalvetix.mobile.mvp_views.PaymentOfBonusProgramView mvpView) {
      mvpView.verifyPhone();
    }
  }
}

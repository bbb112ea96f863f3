/*
 * Records each ReservationView call as a command object in Moxy's command queue and then forwards
 * the call to every view currently attached. Each public method builds its command and passes it
 * to mViewCommands.beforeApply, so the command's strategy can update the replay queue. It then
 * calls the same method on each view in mViews and finishes with afterApply.
 * AddToEndSingleStrategy commands keep only the newest command of their class, so a view that
 * attaches later replays the current state. OneExecutionStateStrategy commands stay queued until
 * they have been delivered once and are then dropped.
 */
package ru.jalvetix.mobile.mvp_views;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import java.util.List;
import java.util.Set;

import ru.jalvetix.mobile.domain.DTO.ServicesDTO;

/**
 * The presenter calls this object as if it were the view. setVisibilityContent,
 * setVisibilityContentLoading, showMessageDialog and showProgressDialog are not declared in
 * ReservationView, so they come through its parent interface.
 */
public class ReservationView$$State extends MvpViewState<ru.jalvetix.mobile.mvp_views.ReservationView> implements ru.jalvetix.mobile.mvp_views.ReservationView {
  /**
   * With no view attached, the method returns after beforeApply and skips afterApply, so the
   * one-execution command stays queued and runs on the next view that attaches. When views exist,
   * afterApply removes it once every view has run it.
   */
  public void closeAllToRoot() {
    CloseAllToRootCommand closeAllToRootCommand = new CloseAllToRootCommand();
    // beforeApply has to run before the empty-view check, because it is the step that queues the
    // command for views that attach later.
    mViewCommands.beforeApply(closeAllToRootCommand);
    if (mViews == null || mViews.isEmpty()) {
      return;
    }
    for(ru.jalvetix.mobile.mvp_views.ReservationView view : mViews) {
      view.closeAllToRoot();
    }
    mViewCommands.afterApply(closeAllToRootCommand);
  }

  /**
   * Example: setCarCardPosition(2) then setCarCardPosition(5) with no view attached leaves only
   * the 5 command queued. AddToEndSingleStrategy drops the older command of the same class, so an
   * attaching view receives only position 5.
   */
  public void setCarCardPosition(int carCardPosition) {
    SetCarCardPositionCommand setCarCardPositionCommand = new SetCarCardPositionCommand(carCardPosition);
    mViewCommands.beforeApply(setCarCardPositionCommand);
    if (mViews == null || mViews.isEmpty()) {
      return;
    }
    for(ru.jalvetix.mobile.mvp_views.ReservationView view : mViews) {
      view.setCarCardPosition(carCardPosition);
    }
    mViewCommands.afterApply(setCarCardPositionCommand);
  }

  /**
   * The command keeps the same list reference the presenter passed, not a copy. Changes made to
   * that list later are therefore seen when the command is replayed.
   */
  public void setData(List<Object> data) {
    SetDataCommand setDataCommand = new SetDataCommand(data);
    mViewCommands.beforeApply(setDataCommand);
    if (mViews == null || mViews.isEmpty()) {
      return;
    }
    for(ru.jalvetix.mobile.mvp_views.ReservationView view : mViews) {
      view.setData(data);
    }
    mViewCommands.afterApply(setDataCommand);
  }

  /**
   * Each call replaces the previously queued command of this class, so a re-attached view receives
   * only the last visibility value.
   */
  public void setVisibilityContent(boolean visibility) {
    SetVisibilityContentCommand setVisibilityContentCommand = new SetVisibilityContentCommand(visibility);
    mViewCommands.beforeApply(setVisibilityContentCommand);
    if (mViews == null || mViews.isEmpty()) {
      return;
    }
    for(ru.jalvetix.mobile.mvp_views.ReservationView view : mViews) {
      view.setVisibilityContent(visibility);
    }
    mViewCommands.afterApply(setVisibilityContentCommand);
  }

  /**
   * This works like setVisibilityContent but is a separate command class, so the two flags are
   * kept and replayed independently.
   */
  public void setVisibilityContentLoading(boolean visibility) {
    SetVisibilityContentLoadingCommand setVisibilityContentLoadingCommand = new SetVisibilityContentLoadingCommand(visibility);
    mViewCommands.beforeApply(setVisibilityContentLoadingCommand);
    if (mViews == null || mViews.isEmpty()) {
      return;
    }
    for(ru.jalvetix.mobile.mvp_views.ReservationView view : mViews) {
      view.setVisibilityContentLoading(visibility);
    }
    mViewCommands.afterApply(setVisibilityContentLoadingCommand);
  }

  /**
   * The command is queued until a view runs it once. A dialog requested while no view is attached
   * still appears on the next attach, but it is not shown again after a later re-attach.
   */
  public void showEditCarDialog() {
    ShowEditCarDialogCommand showEditCarDialogCommand = new ShowEditCarDialogCommand();
    mViewCommands.beforeApply(showEditCarDialogCommand);
    if (mViews == null || mViews.isEmpty()) {
      return;
    }
    for(ru.jalvetix.mobile.mvp_views.ReservationView view : mViews) {
      view.showEditCarDialog();
    }
    mViewCommands.afterApply(showEditCarDialogCommand);
  }

  /**
   * The message reaches the views attached now or, if there are none, the next view to attach, and
   * it is then removed from the queue.
   */
  public void showMessageDialog(String message) {
    ShowMessageDialogCommand showMessageDialogCommand = new ShowMessageDialogCommand(message);
    mViewCommands.beforeApply(showMessageDialogCommand);
    if (mViews == null || mViews.isEmpty()) {
      return;
    }
    for(ru.jalvetix.mobile.mvp_views.ReservationView view : mViews) {
      view.showMessageDialog(message);
    }
    mViewCommands.afterApply(showMessageDialogCommand);
  }

  /**
   * Example: showProgressDialog(true) then showProgressDialog(false) leaves only the false command
   * queued, so a view re-created after that does not show the dialog again.
   */
  public void showProgressDialog(boolean show) {
    ShowProgressDialogCommand showProgressDialogCommand = new ShowProgressDialogCommand(show);
    mViewCommands.beforeApply(showProgressDialogCommand);
    if (mViews == null || mViews.isEmpty()) {
      return;
    }
    for(ru.jalvetix.mobile.mvp_views.ReservationView view : mViews) {
      view.showProgressDialog(show);
    }
    mViewCommands.afterApply(showProgressDialogCommand);
  }

  public void showReservationMessageDialog(String message) {
    ShowReservationMessageDialogCommand showReservationMessageDialogCommand = new ShowReservationMessageDialogCommand(message);
    mViewCommands.beforeApply(showReservationMessageDialogCommand);
    if (mViews == null || mViews.isEmpty()) {
      return;
    }
    for(ru.jalvetix.mobile.mvp_views.ReservationView view : mViews) {
      view.showReservationMessageDialog(message);
    }
    mViewCommands.afterApply(showReservationMessageDialogCommand);
  }

  /**
   * Only the latest show flag stays queued. Its command class differs from showProgressDialog's,
   * so neither call replaces the other in the queue.
   */
  public void showReservationProgressDialog(boolean show) {
    ShowReservationProgressDialogCommand showReservationProgressDialogCommand = new ShowReservationProgressDialogCommand(show);
    mViewCommands.beforeApply(showReservationProgressDialogCommand);
    if (mViews == null || mViews.isEmpty()) {
      return;
    }
    for(ru.jalvetix.mobile.mvp_views.ReservationView view : mViews) {
      view.showReservationProgressDialog(show);
    }
    mViewCommands.afterApply(showReservationProgressDialogCommand);
  }

  /**
   * The list reference is held in the command until delivery and passed to each view unchanged,
   * null included.
   */
  public void startFreeServicesChooseFragment(List<ServicesDTO.ServiceDTO> list) {
    StartFreeServicesChooseFragmentCommand startFreeServicesChooseFragmentCommand = new StartFreeServicesChooseFragmentCommand(list);
    mViewCommands.beforeApply(startFreeServicesChooseFragmentCommand);
    if (mViews == null || mViews.isEmpty()) {
      return;
    }
    for(ru.jalvetix.mobile.mvp_views.ReservationView view : mViews) {
      view.startFreeServicesChooseFragment(list);
    }
    mViewCommands.afterApply(startFreeServicesChooseFragmentCommand);
  }

  /**
   * All seven arguments are stored in one command and replayed together in the same order. The
   * command is delivered once and then removed.
   */
  public void startServiceChooseFragmentForResult(int state, String serviceId, String groupTire,
      String fixedCategory, String bodyId, String modelId, String orderType) {
    StartServiceChooseFragmentForResultCommand startServiceChooseFragmentForResultCommand = new StartServiceChooseFragmentForResultCommand(state, serviceId, groupTire, fixedCategory, bodyId, modelId, orderType);
    mViewCommands.beforeApply(startServiceChooseFragmentForResultCommand);
    if (mViews == null || mViews.isEmpty()) {
      return;
    }
    for(ru.jalvetix.mobile.mvp_views.ReservationView view : mViews) {
      view.startServiceChooseFragmentForResult(state, serviceId, groupTire, fixedCategory, bodyId, modelId, orderType);
    }
    mViewCommands.afterApply(startServiceChooseFragmentForResultCommand);
  }

  /**
   * This command has no arguments and follows the same one-execution path as closeAllToRoot.
   */
  public void updateReservation() {
    UpdateReservationCommand updateReservationCommand = new UpdateReservationCommand();
    mViewCommands.beforeApply(updateReservationCommand);
    if (mViews == null || mViews.isEmpty()) {
      return;
    }
    for(ru.jalvetix.mobile.mvp_views.ReservationView view : mViews) {
      view.updateReservation();
    }
    mViewCommands.afterApply(updateReservationCommand);
  }

  /**
   * The constructor hands a tag and a strategy class to ViewCommand. The queue calls apply when it
   * replays the command to a view.
   */
  public class CloseAllToRootCommand extends ViewCommand<ru.jalvetix.mobile.mvp_views.ReservationView> {
    public CloseAllToRootCommand() {
      super("closeAllToRoot", OneExecutionStateStrategy.class);
    }

    public void apply(ru.jalvetix.mobile.mvp_views.ReservationView mvpView) {
      mvpView.closeAllToRoot();
    }
  }

  public class SetCarCardPositionCommand extends ViewCommand<ru.jalvetix.mobile.mvp_views.ReservationView> {
    /**
     * Holds the position the presenter passed, and apply hands it back unchanged on replay.
     */
    public final int carCardPosition;

    public SetCarCardPositionCommand(int carCardPosition) {
      super("setCarCardPosition", AddToEndSingleStrategy.class);
      this.carCardPosition = carCardPosition;
    }

    public void apply(ru.jalvetix.mobile.mvp_views.ReservationView mvpView) {
      mvpView.setCarCardPosition(carCardPosition);
    }
  }

  /**
   * AddToEndSingleStrategy matches commands by class, so a new SetDataCommand removes any older
   * one still queued.
   */
  public class SetDataCommand extends ViewCommand<ru.jalvetix.mobile.mvp_views.ReservationView> {
    public final List<Object> data;

    public SetDataCommand(List<Object> data) {
      super("setData", AddToEndSingleStrategy.class);
      this.data = data;
    }

    public void apply(ru.jalvetix.mobile.mvp_views.ReservationView mvpView) {
      mvpView.setData(data);
    }
  }

  public class SetVisibilityContentCommand extends ViewCommand<ru.jalvetix.mobile.mvp_views.ReservationView> {
    public final boolean visibility;

    public SetVisibilityContentCommand(boolean visibility) {
      super("setVisibilityContent", AddToEndSingleStrategy.class);
      this.visibility = visibility;
    }

    public void apply(ru.jalvetix.mobile.mvp_views.ReservationView mvpView) {
      mvpView.setVisibilityContent(visibility);
    }
  }

  public class SetVisibilityContentLoadingCommand extends ViewCommand<ru.jalvetix.mobile.mvp_views.ReservationView> {
    public final boolean visibility;

    public SetVisibilityContentLoadingCommand(boolean visibility) {
      super("setVisibilityContentLoading", AddToEndSingleStrategy.class);
      this.visibility = visibility;
    }

    public void apply(ru.jalvetix.mobile.mvp_views.ReservationView mvpView) {
      mvpView.setVisibilityContentLoading(visibility);
    }
  }

  public class ShowEditCarDialogCommand extends ViewCommand<ru.jalvetix.mobile.mvp_views.ReservationView> {
    public ShowEditCarDialogCommand() {
      super("showEditCarDialog", OneExecutionStateStrategy.class);
    }

    public void apply(ru.jalvetix.mobile.mvp_views.ReservationView mvpView) {
      mvpView.showEditCarDialog();
    }
  }

  public class ShowMessageDialogCommand extends ViewCommand<ru.jalvetix.mobile.mvp_views.ReservationView> {
    public final String message;

    public ShowMessageDialogCommand(String message) {
      super("showMessageDialog", OneExecutionStateStrategy.class);
      this.message = message;
    }

    public void apply(ru.jalvetix.mobile.mvp_views.ReservationView mvpView) {
      mvpView.showMessageDialog(message);
    }
  }

  public class ShowProgressDialogCommand extends ViewCommand<ru.jalvetix.mobile.mvp_views.ReservationView> {
    public final boolean show;

    public ShowProgressDialogCommand(boolean show) {
      super("showProgressDialog", AddToEndSingleStrategy.class);
      this.show = show;
    }

    public void apply(ru.jalvetix.mobile.mvp_views.ReservationView mvpView) {
      mvpView.showProgressDialog(show);
    }
  }

  public class ShowReservationMessageDialogCommand extends ViewCommand<ru.jalvetix.mobile.mvp_views.ReservationView> {
    public final String message;

    public ShowReservationMessageDialogCommand(String message) {
      super("showReservationMessageDialog", OneExecutionStateStrategy.class);
      this.message = message;
    }

    public void apply(ru.jalvetix.mobile.mvp_views.ReservationView mvpView) {
      mvpView.showReservationMessageDialog(message);
    }
  }

  public class ShowReservationProgressDialogCommand extends ViewCommand<ru.jalvetix.mobile.mvp_views.ReservationView> {
    public final boolean show;

    public ShowReservationProgressDialogCommand(boolean show) {
      super("showReservationProgressDialog", AddToEndSingleStrategy.class);
      this.show = show;
    }

    public void apply(ru.jalvetix.mobile.mvp_views.ReservationView mvpView) {
      mvpView.showReservationProgressDialog(show);
    }
  }

  /**
   * The list is kept by reference until this one-execution command has been run.
   */
  public class StartFreeServicesChooseFragmentCommand extends ViewCommand<ru.jalvetix.mobile.mvp_views.ReservationView> {
    public final List<ServicesDTO.ServiceDTO> list;

    public StartFreeServicesChooseFragmentCommand(List<ServicesDTO.ServiceDTO> list) {
      super("startFreeServicesChooseFragment", OneExecutionStateStrategy.class);
      this.list = list;
    }

    public void apply(ru.jalvetix.mobile.mvp_views.ReservationView mvpView) {
      mvpView.startFreeServicesChooseFragment(list);
    }
  }

  /**
   * The fields mirror the parameters of startServiceChooseFragmentForResult one to one, and apply
   * passes them back in the same order.
   */
  public class StartServiceChooseFragmentForResultCommand extends ViewCommand<ru.jalvetix.mobile.mvp_views.ReservationView> {
    public final int state;

    public final String serviceId;

    public final String groupTire;

    public final String fixedCategory;

    public final String bodyId;

    public final String modelId;

    public final String orderType;

    public StartServiceChooseFragmentForResultCommand(int state, String serviceId, String groupTire,
        String fixedCategory, String bodyId, String modelId, String orderType) {
      super("startServiceChooseFragmentForResult", OneExecutionStateStrategy.class);
      this.state = state;
      this.serviceId = serviceId;
      this.groupTire = groupTire;
      this.fixedCategory = fixedCategory;
      this.bodyId = bodyId;
      this.modelId = modelId;
      this.orderType = orderType;
    }

    public void apply(ru.jalvetix.mobile.mvp_views.ReservationView mvpView) {
      mvpView.startServiceChooseFragmentForResult(state, serviceId, groupTire, fixedCategory, bodyId, modelId, orderType);
    }
  }

  /**
   * afterApply drops this command from the queue once the attached views have run it.
   */
  public class UpdateReservationCommand extends ViewCommand<ru.jalvetix.mobile.mvp_views.ReservationView> {
    public UpdateReservationCommand() {
      super("updateReservation", OneExecutionStateStrategy.class);
    }

    public void apply(ru.jalvetix.mobile.mvp_views.ReservationView mvpView) {
      mvpView.updateReservation();
    }
  }
}

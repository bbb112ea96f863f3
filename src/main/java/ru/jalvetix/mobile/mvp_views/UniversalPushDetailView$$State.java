/*
 * Stands in for UniversalPushDetailView inside Moxy. Each method wraps its arguments in a command
 * and passes it to mViewCommands.beforeApply so its strategy updates the replay queue. It then
 * forwards the call to every attached view and calls afterApply. openLink and showMessageDialog
 * use OneExecutionStateStrategy and are delivered once. The other commands use
 * AddToEndSingleStrategy, so only the newest command of each class stays queued for views that
 * attach later.
 */
package ru.jalvetix.mobile.mvp_views;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import java.util.Set;

/**
 * Only openLink is declared in UniversalPushDetailView; every other method here comes from its
 * parent interface.
 */
public class UniversalPushDetailView$$State extends MvpViewState<ru.jalvetix.mobile.mvp_views.UniversalPushDetailView> implements ru.jalvetix.mobile.mvp_views.UniversalPushDetailView {
  /**
   * If no view is attached, the link command stays queued and is opened on the next attach rather
   * than lost. Otherwise afterApply removes it after each view has opened it.
   */
  public void openLink(String link) {
    OpenLinkCommand openLinkCommand = new OpenLinkCommand(link);
    mViewCommands.beforeApply(openLinkCommand);
    // Returning here skips afterApply, which leaves one-execution commands pending.
    // AddToEndSingleStrategy commands are already in their final queue position after beforeApply.
    if (mViews == null || mViews.isEmpty()) {
      return;
    }
    for(ru.jalvetix.mobile.mvp_views.UniversalPushDetailView view : mViews) {
      view.openLink(link);
    }
    mViewCommands.afterApply(openLinkCommand);
  }

  /**
   * Repeated calls keep only the last visibility value in the queue.
   */
  public void setVisibilityContent(boolean visibility) {
    SetVisibilityContentCommand setVisibilityContentCommand = new SetVisibilityContentCommand(visibility);
    mViewCommands.beforeApply(setVisibilityContentCommand);
    if (mViews == null || mViews.isEmpty()) {
      return;
    }
    for(ru.jalvetix.mobile.mvp_views.UniversalPushDetailView view : mViews) {
      view.setVisibilityContent(visibility);
    }
    mViewCommands.afterApply(setVisibilityContentCommand);
  }

  public void setVisibilityContentLoading(boolean visibility) {
    SetVisibilityContentLoadingCommand setVisibilityContentLoadingCommand = new SetVisibilityContentLoadingCommand(visibility);
    mViewCommands.beforeApply(setVisibilityContentLoadingCommand);
    if (mViews == null || mViews.isEmpty()) {
      return;
    }
    for(ru.jalvetix.mobile.mvp_views.UniversalPushDetailView view : mViews) {
      view.setVisibilityContentLoading(visibility);
    }
    mViewCommands.afterApply(setVisibilityContentLoadingCommand);
  }

  /**
   * Example: calling setupView first with showImage true and then with false leaves only the
   * second command. A re-attached view is therefore set up without the image, with all seven
   * values replayed together.
   */
  public void setupView(boolean showImage, String imageUrl, String time, String title, String text,
      boolean showButton, String buttonName) {
    SetupViewCommand setupViewCommand = new SetupViewCommand(showImage, imageUrl, time, title, text, showButton, buttonName);
    mViewCommands.beforeApply(setupViewCommand);
    if (mViews == null || mViews.isEmpty()) {
      return;
    }
    for(ru.jalvetix.mobile.mvp_views.UniversalPushDetailView view : mViews) {
      view.setupView(showImage, imageUrl, time, title, text, showButton, buttonName);
    }
    mViewCommands.afterApply(setupViewCommand);
  }

  /**
   * ShowLoadingCommand and ShowMessageCommand are different classes, so neither replaces the
   * other. Both can sit in the queue and replay in the order they were added.
   */
  public void showLoading() {
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
    mViewCommands.beforeApply(showLoadingCommand);
    if (mViews == null || mViews.isEmpty()) {
      return;
    }
    for(ru.jalvetix.mobile.mvp_views.UniversalPushDetailView view : mViews) {
      view.showLoading();
    }
    mViewCommands.afterApply(showLoadingCommand);
  }

  /**
   * Example: showLoading, showMessage, showLoading leaves the queue as message then loading. The
   * repeated loading command is removed and re-added at the end, so a newly attached view ends on
   * showLoading.
   */
  public void showMessage() {
    ShowMessageCommand showMessageCommand = new ShowMessageCommand();
    mViewCommands.beforeApply(showMessageCommand);
    if (mViews == null || mViews.isEmpty()) {
      return;
    }
    for(ru.jalvetix.mobile.mvp_views.UniversalPushDetailView view : mViews) {
      view.showMessage();
    }
    mViewCommands.afterApply(showMessageCommand);
  }

  /**
   * The message is delivered once, either now or on the next attach, in the same way as openLink.
   */
  public void showMessageDialog(String message) {
    ShowMessageDialogCommand showMessageDialogCommand = new ShowMessageDialogCommand(message);
    mViewCommands.beforeApply(showMessageDialogCommand);
    if (mViews == null || mViews.isEmpty()) {
      return;
    }
    for(ru.jalvetix.mobile.mvp_views.UniversalPushDetailView view : mViews) {
      view.showMessageDialog(message);
    }
    mViewCommands.afterApply(showMessageDialogCommand);
  }

  /**
   * Example: true then false leaves only the false command queued, so a re-attached view does not
   * show the progress dialog.
   */
  public void showProgressDialog(boolean show) {
    ShowProgressDialogCommand showProgressDialogCommand = new ShowProgressDialogCommand(show);
    mViewCommands.beforeApply(showProgressDialogCommand);
    if (mViews == null || mViews.isEmpty()) {
      return;
    }
    for(ru.jalvetix.mobile.mvp_views.UniversalPushDetailView view : mViews) {
      view.showProgressDialog(show);
    }
    mViewCommands.afterApply(showProgressDialogCommand);
  }

  /**
   * Holds the link string until the command runs and passes the same reference back unchanged.
   */
  public class OpenLinkCommand extends ViewCommand<ru.jalvetix.mobile.mvp_views.UniversalPushDetailView> {
    public final String link;

    public OpenLinkCommand(String link) {
      super("openLink", OneExecutionStateStrategy.class);
      this.link = link;
    }

    public void apply(ru.jalvetix.mobile.mvp_views.UniversalPushDetailView mvpView) {
      mvpView.openLink(link);
    }
  }

  public class SetVisibilityContentCommand extends ViewCommand<ru.jalvetix.mobile.mvp_views.UniversalPushDetailView> {
    public final boolean visibility;

    public SetVisibilityContentCommand(boolean visibility) {
      super("setVisibilityContent", AddToEndSingleStrategy.class);
      this.visibility = visibility;
    }

    public void apply(ru.jalvetix.mobile.mvp_views.UniversalPushDetailView mvpView) {
      mvpView.setVisibilityContent(visibility);
    }
  }

  public class SetVisibilityContentLoadingCommand extends ViewCommand<ru.jalvetix.mobile.mvp_views.UniversalPushDetailView> {
    public final boolean visibility;

    public SetVisibilityContentLoadingCommand(boolean visibility) {
      super("setVisibilityContentLoading", AddToEndSingleStrategy.class);
      this.visibility = visibility;
    }

    public void apply(ru.jalvetix.mobile.mvp_views.UniversalPushDetailView mvpView) {
      mvpView.setVisibilityContentLoading(visibility);
    }
  }

  /**
   * The fields mirror setupView's parameters one to one, and apply passes them back in the same
   * order.
   */
  public class SetupViewCommand extends ViewCommand<ru.jalvetix.mobile.mvp_views.UniversalPushDetailView> {
    public final boolean showImage;

    public final String imageUrl;

    public final String time;

    public final String title;

    public final String text;

    public final boolean showButton;

    public final String buttonName;

    public SetupViewCommand(boolean showImage, String imageUrl, String time, String title, String text,
        boolean showButton, String buttonName) {
      super("setupView", AddToEndSingleStrategy.class);
      this.showImage = showImage;
      this.imageUrl = imageUrl;
      this.time = time;
      this.title = title;
      this.text = text;
      this.showButton = showButton;
      this.buttonName = buttonName;
    }

    public void apply(ru.jalvetix.mobile.mvp_views.UniversalPushDetailView mvpView) {
      mvpView.setupView(showImage, imageUrl, time, title, text, showButton, buttonName);
    }
  }

  /**
   * Carries no data; the command's presence in the queue is enough to replay showLoading.
   */
  public class ShowLoadingCommand extends ViewCommand<ru.jalvetix.mobile.mvp_views.UniversalPushDetailView> {
    public ShowLoadingCommand() {
      super("showLoading", AddToEndSingleStrategy.class);
    }

    public void apply(ru.jalvetix.mobile.mvp_views.UniversalPushDetailView mvpView) {
      mvpView.showLoading();
    }
  }

  /**
   * Like ShowLoadingCommand, it carries no data and replaces only an earlier ShowMessageCommand.
   */
  public class ShowMessageCommand extends ViewCommand<ru.jalvetix.mobile.mvp_views.UniversalPushDetailView> {
    public ShowMessageCommand() {
      super("showMessage", AddToEndSingleStrategy.class);
    }

    public void apply(ru.jalvetix.mobile.mvp_views.UniversalPushDetailView mvpView) {
      mvpView.showMessage();
    }
  }

  public class ShowMessageDialogCommand extends ViewCommand<ru.jalvetix.mobile.mvp_views.UniversalPushDetailView> {
    public final String message;

    public ShowMessageDialogCommand(String message) {
      super("showMessageDialog", OneExecutionStateStrategy.class);
      this.message = message;
    }

    public void apply(ru.jalvetix.mobile.mvp_views.UniversalPushDetailView mvpView) {
      mvpView.showMessageDialog(message);
    }
  }

  public class ShowProgressDialogCommand extends ViewCommand<ru.jalvetix.mobile.mvp_views.UniversalPushDetailView> {
    public final boolean show;

    public ShowProgressDialogCommand(boolean show) {
      super("showProgressDialog", AddToEndSingleStrategy.class);
      this.show = show;
    }

    public void apply(ru.jalvetix.mobile.mvp_views.UniversalPushDetailView mvpView) {
      mvpView.showProgressDialog(show);
    }
  }
}

/*
 * Records every call made to the news detail screen as a Moxy command, sends it to each attached
 * view, and keeps it in the command queue so a view attaching later is restored by replay. Each
 * method builds a command from its arguments, lets mViewCommands.beforeApply update the queue
 * through the command's strategy, calls the same method on every view in mViews, and then calls
 * afterApply only when a view was attached. The nested commands keep the arguments and repeat the
 * call in apply; most use add-to-end-single, while opening reservation and the message dialog run
 * once.
 */
package ru.jalvetix.mobile.mvp_views;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import java.util.ArrayList;
import java.util.Iterator;

public class NewsDetailView$$State extends MvpViewState<NewsDetailView>
        implements NewsDetailView {
    /**
     * No arguments, so every queued showMessage command is the same; a repeat call just moves it
     * to the end of the queue.
     */
    @Override
    public void showMessage() {
        NewsDetailView$$State.ShowMessageCommand showMessageCommand =
                new NewsDetailView$$State.ShowMessageCommand();
        this.mViewCommands.beforeApply(showMessageCommand);

        // A null or empty view set skips both delivery and afterApply; the queue still holds the
        // command from beforeApply.
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                NewsDetailView view = (NewsDetailView) iterator.next();
                view.showMessage();
            }

            this.mViewCommands.afterApply(showMessageCommand);
        }
    }

    /**
     * Example: showLoading then showMessage queues loading, then message; a second showLoading
     * removes the first loading command and appends a new one, so replay order becomes message,
     * loading.
     */
    @Override
    public void showLoading() {
        NewsDetailView$$State.ShowLoadingCommand showLoadingCommand =
                new NewsDetailView$$State.ShowLoadingCommand();
        this.mViewCommands.beforeApply(showLoadingCommand);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                NewsDetailView view = (NewsDetailView) iterator.next();
                view.showLoading();
            }

            this.mViewCommands.afterApply(showLoadingCommand);
        }
    }

    /**
     * All seven values go into one command, so a later setupView replaces the whole earlier set
     * rather than single fields.
     */
    @Override
    public void setupView(boolean showPhoto, String imageUrl, String time, String date, String text,
                          boolean showButton, String buttonText) {
        NewsDetailView$$State.SetupViewCommand setupViewCommand =
                new NewsDetailView$$State.SetupViewCommand(showPhoto, imageUrl, time, date, text, showButton, buttonText);
        this.mViewCommands.beforeApply(setupViewCommand);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                NewsDetailView view = (NewsDetailView) iterator.next();
                view.setupView(showPhoto, imageUrl, time, date, text, showButton, buttonText);
            }

            this.mViewCommands.afterApply(setupViewCommand);
        }
    }

    /**
     * One-execution: the command leaves the queue after attached views ran it, so reservation is
     * not opened again on recreation. With no view attached, afterApply is skipped and the command
     * waits for the next attach.
     */
    @Override
    public void openReservationScreen(boolean forNews, ArrayList<String> selectedServicesIds) {
        NewsDetailView$$State.OpenReservationScreenCommand openReservationScreenCommand =
                new NewsDetailView$$State.OpenReservationScreenCommand(forNews, selectedServicesIds);
        // The ids list is stored by reference in the command, so the view receives the same list
        // object now or on replay.
        this.mViewCommands.beforeApply(openReservationScreenCommand);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                NewsDetailView view = (NewsDetailView) iterator.next();
                view.openReservationScreen(forNews, selectedServicesIds);
            }

            this.mViewCommands.afterApply(openReservationScreenCommand);
        }
    }

    /**
     * One-execution, so a message already delivered is not shown again, while one sent with no
     * view attached is shown on the next attach.
     */
    @Override
    public void showMessageDialog(String message) {
        NewsDetailView$$State.ShowMessageDialogCommand showMessageDialogCommand =
                new NewsDetailView$$State.ShowMessageDialogCommand(message);
        this.mViewCommands.beforeApply(showMessageDialogCommand);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                NewsDetailView view = (NewsDetailView) iterator.next();
                view.showMessageDialog(message);
            }

            this.mViewCommands.afterApply(showMessageDialogCommand);
        }
    }

    /**
     * Add-to-end-single keeps only the last progress flag, so a new view shows or hides the dialog
     * as last requested.
     */
    @Override
    public void showProgressDialog(boolean show) {
        NewsDetailView$$State.ShowProgressDialogCommand showProgressDialogCommand =
                new NewsDetailView$$State.ShowProgressDialogCommand(show);
        this.mViewCommands.beforeApply(showProgressDialogCommand);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                NewsDetailView view = (NewsDetailView) iterator.next();
                view.showProgressDialog(show);
            }

            this.mViewCommands.afterApply(showProgressDialogCommand);
        }
    }

    /**
     * Content and loading visibility are separate command classes, so each keeps its own latest
     * value in the queue and neither overwrites the other.
     */
    @Override
    public void setVisibilityContent(boolean visibility) {
        NewsDetailView$$State.SetVisibilityContentCommand setVisibilityContentCommand =
                new NewsDetailView$$State.SetVisibilityContentCommand(visibility);
        this.mViewCommands.beforeApply(setVisibilityContentCommand);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                NewsDetailView view = (NewsDetailView) iterator.next();
                view.setVisibilityContent(visibility);
            }

            this.mViewCommands.afterApply(setVisibilityContentCommand);
        }
    }

    @Override
    public void setVisibilityContentLoading(boolean visibility) {
        NewsDetailView$$State.SetVisibilityContentLoadingCommand setVisibilityContentLoadingCommand =
                new NewsDetailView$$State.SetVisibilityContentLoadingCommand(visibility);
        this.mViewCommands.beforeApply(setVisibilityContentLoadingCommand);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                NewsDetailView view = (NewsDetailView) iterator.next();
                view.setVisibilityContentLoading(visibility);
            }

            this.mViewCommands.afterApply(setVisibilityContentLoadingCommand);
        }
    }

    /**
     * Carries no data; apply only repeats showMessage on the view during replay.
     */
    public class ShowMessageCommand extends ViewCommand<NewsDetailView> {
        public ShowMessageCommand() {
            super("showMessage", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NewsDetailView view) {
            view.showMessage();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<NewsDetailView> {
        public ShowLoadingCommand() {
            super("showLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NewsDetailView view) {
            view.showLoading();
        }
    }

    /**
     * The fifth setupView argument, date, is stored in title and passed back in the same position,
     * so the replayed call matches the original argument order.
     */
    public class SetupViewCommand extends ViewCommand<NewsDetailView> {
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

        @Override
        public void apply(NewsDetailView view) {
            view.setupView(this.showImage, this.imageUrl, this.time, this.title, this.text, this.showButton, this.buttonName);
        }
    }

    /**
     * fromPush holds the forNews argument and list holds the selected service ids, both passed
     * back unchanged by apply.
     */
    public class OpenReservationScreenCommand extends ViewCommand<NewsDetailView> {
        public final boolean fromPush;
        public final ArrayList<String> list;

        public OpenReservationScreenCommand(boolean fromPush, ArrayList<String> list) {
            super("openReservationScreen", OneExecutionStateStrategy.class);
            this.fromPush = fromPush;
            this.list = list;
        }

        @Override
        public void apply(NewsDetailView view) {
            view.openReservationScreen(this.fromPush, this.list);
        }
    }


    /**
     * Keeps the message text until a view runs the command once.
     */
    public class ShowMessageDialogCommand extends ViewCommand<NewsDetailView> {
        public final String message;

        public ShowMessageDialogCommand(String message) {
            super("showMessageDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(NewsDetailView view) {
            view.showMessageDialog(this.message);
        }
    }

    public class ShowProgressDialogCommand extends ViewCommand<NewsDetailView> {
        public final boolean show;

        public ShowProgressDialogCommand(boolean show) {
            super("showProgressDialog", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(NewsDetailView view) {
            view.showProgressDialog(this.show);
        }
    }

    /**
     * Holds one content visibility flag; apply passes it to the view unchanged.
     */
    public class SetVisibilityContentCommand extends ViewCommand<NewsDetailView> {
        public final boolean visibility;

        public SetVisibilityContentCommand(boolean visibility) {
            super("setVisibilityContent", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(NewsDetailView view) {
            view.setVisibilityContent(this.visibility);
        }
    }

    /**
     * Holds the loading visibility flag separately from content visibility, so replay restores
     * both.
     */
    public class SetVisibilityContentLoadingCommand extends ViewCommand<NewsDetailView> {
        public final boolean visibility;

        public SetVisibilityContentLoadingCommand(boolean visibility) {
            super("setVisibilityContentLoading", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(NewsDetailView view) {
            view.setVisibilityContentLoading(this.visibility);
        }
    }
}

/*
 * Lists messages with their text and a state icon, and forwards a tapped row's message id to an
 * optional MessageClickListener. setItems stores the list and immediately counts read and unread
 * messages per category. It then writes nine numeric profile attributes to the analytics helper
 * obtained from FitApp at construction. setItems does not notify RecyclerView, so callers refresh
 * the view themselves.
 */
package ru.jalvetix.mobile.presentation.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;

import java.util.List;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.analytics.AnalyticsEventsInterface;
import ru.jalvetix.mobile.analytics.AnalyticsProfileEvents;
import ru.jalvetix.mobile.domain.entities.Message;
import ru.jalvetix.mobile.presentation.view_holders.MessageHolder;

public class MessageAdapter extends RecyclerView.Adapter<MessageHolder> {
    public List<Message> list;
    public MessageClickListener listener;
    public AnalyticsEventsInterface yandexAnalytics;

    public interface MessageClickListener {
        void onClick(long messageId);
    }

    public MessageAdapter(MessageClickListener listener) {
        yandexAnalytics = FitApp.getAnalyticsHelper();
        this.listener = listener;
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageHolder(CommonUtils.inflateView(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(MessageHolder holder, int position) {
        Message message = list.get(position);

        holder.title.setText(message.getText());

        // The same isState flag drives the icon here and, in the analytics, the open/unread split.
        holder.setIcon(message.isState());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked at tap time, so with no listener a tap does nothing.
                if (listener != null) {
                    listener.onClick(message.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is zero until setItems supplies a list.
        return list != null ? list.size() : 0;
    }

    public void setItems(List<Message> list) {
        this.list = list;
        // The list must be non-null here, because the analytics loop iterates over it.
        classifyMessagesForAnalytics(list);
    }

    //Отправляем аналитику кол-ва открытых и непрочитанных, всех рекомендаций, уведомлений и промо
    private void classifyMessagesForAnalytics(List<Message> list) {
        // There are three categories by type string. mileage, alarm and to are reminders;
        // recommendations are recommendations; news, birthday and greeting are promo. Any other
        // type is not counted.
        int msg_unread_promo = 0, msg_open_remind = 0, msg_open_promo = 0, msg_unread_remind = 0, msg_open_recommend = 0,
            msg_unread_recommend = 0;

        for (Message message : list) {
            switch (message.getType()) {
                case "mileage":
                case "alarm":
                case "to":
                    // isState true counts as open, and false counts as unread.
                    if (message.isState()) {
                        msg_open_remind++;
                    } else {
                        msg_unread_remind++;
                    }
                    break;
                case "recommendations":
                    if (message.isState()) {
                        msg_open_recommend++;
                    } else {
                        msg_unread_recommend++;
                    }
                    break;
                case "news":
                case "birthday":
                case "greeting":
                    if (message.isState()) {
                        msg_open_promo++;
                    } else {
                        msg_unread_promo++;
                    }
                    break;
            }
        }

        // All nine attributes are sent on every call, zeros included. For example, one read "to",
        // one unread "alarm" and one unread "news" give open_remind 1, unread_remind 1, all_remind
        // 2, unread_promo 1, all_promo 1, and 0 for the rest.
        yandexAnalytics.onNumberProfileAttribute(AnalyticsProfileEvents.msg_unread_recommend, msg_unread_recommend);
        yandexAnalytics.onNumberProfileAttribute(AnalyticsProfileEvents.msg_open_recommend, msg_open_recommend);
        yandexAnalytics.onNumberProfileAttribute(AnalyticsProfileEvents.msg_all_recommend, msg_unread_recommend + msg_open_recommend);
        yandexAnalytics.onNumberProfileAttribute(AnalyticsProfileEvents.msg_unread_remind, msg_unread_remind);
        yandexAnalytics.onNumberProfileAttribute(AnalyticsProfileEvents.msg_open_remind, msg_open_remind);
        yandexAnalytics.onNumberProfileAttribute(AnalyticsProfileEvents.msg_all_remind, msg_open_remind + msg_unread_remind);
        yandexAnalytics.onNumberProfileAttribute(AnalyticsProfileEvents.msg_unread_promo, msg_unread_promo);
        yandexAnalytics.onNumberProfileAttribute(AnalyticsProfileEvents.msg_open_promo, msg_open_promo);
        yandexAnalytics.onNumberProfileAttribute(AnalyticsProfileEvents.msg_all_promo, msg_open_promo + msg_unread_promo);
    }
}

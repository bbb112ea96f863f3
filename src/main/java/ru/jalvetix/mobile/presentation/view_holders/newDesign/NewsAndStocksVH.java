/*
 * Binds a news card from one of two sources, an RSS item or a news-or-promotion entry. Taps are
 * reported as listener code 2, with action_type 1 and the link for RSS items, or action_type 0 and
 * the id for entries. Tapping an entry also increments an analytics profile counter chosen by the
 * entry's news type. Items of any other type leave the views and listener as they were.
 */
package ru.jalvetix.mobile.presentation.view_holders.newDesign;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.analytics.AnalyticsEventsInterface;
import ru.jalvetix.mobile.analytics.AnalyticsProfileEvents;
import ru.jalvetix.mobile.domain.entities.NewsAndActions;
import ru.jalvetix.mobile.domain.entities.RssItem;
import ru.jalvetix.mobile.helpers.DateTimeHelper;
import ru.jalvetix.mobile.presentation.adapters.newAdapter.UniversalListener;

public class NewsAndStocksVH extends RecyclerView.ViewHolder {

    public ImageView photo;
    public TextView title;
    public TextView text;
    public TextView info;
    /**
     * The analytics helper is taken from the application once, when the holder is created.
     */
    public AnalyticsEventsInterface yandexAnalytics = FitApp.getAnalyticsHelper();

    public NewsAndStocksVH(View itemView) {
        super(itemView);
        photo = itemView.findViewById(R.id.photo);
        title = itemView.findViewById(R.id.title);
        text = itemView.findViewById(R.id.description);
        text.setVisibility(View.GONE);
        info = itemView.findViewById(R.id.phone);
    }

    public void onBind(final UniversalListener listener, final Object item) {
        if (item instanceof RssItem) {
            final RssItem rssItem = (RssItem) item;
            // The RSS item's views are filled only when it has a link; the click listener is set
            // either way.
            if (rssItem.getLink() != null) {
                // The photo URL comes from the RSS enclosure, and no_photo is shown if the load
                // fails.
                Picasso.get().load(rssItem.getEnclosure().getUrl()).error(R.drawable.no_photo).fit().centerCrop().into(photo);
                title.setText(rssItem.getTitle());
                text.setText(rssItem.getDescription());
                info.setText(DateTimeHelper.getFormattedDateTime(DateTimeHelper.storageNewsDateFormat, rssItem.getDate(), DateTimeHelper.dateFormat, true));
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("action_type", 1);
                        bundle.putString("news_link", rssItem.getLink());

                        listener.onSmthHappened(2, bundle);
                    }
                }
            });

        } else if (item instanceof NewsAndActions) {
            final NewsAndActions newsAndActions = (NewsAndActions) item;

            // An empty image cancels any Picasso load still aimed at this recycled view before
            // showing no_photo, so an earlier card's image cannot arrive afterwards.
            if (!newsAndActions.getImage().isEmpty()) {
                Picasso.get().load(newsAndActions.getImage()).error(R.drawable.no_photo).placeholder(R.drawable.no_photo).fit().centerCrop().into(photo);
            } else {
                Picasso.get().cancelRequest(photo);
                photo.setImageResource(R.drawable.no_photo);
            }
            title.setText(newsAndActions.getTitle());
            text.setText(newsAndActions.getShort_text());
            // The date must split on dashes into at least three parts, year first; they are shown
            // reversed as day.month.year.
            String date[] = newsAndActions.getDate().split("-");
            info.setText(date[2] + "." + date[1] + "." + date[0]);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        Bundle bundle = new Bundle();
                        // A news type of "promo" counts a promo_open and any other type a
                        // news_open, each incremented by 1.0.
                        if(((NewsAndActions)item).getNews_type().equals("promo")) {
                            yandexAnalytics.onCounterProfileAttribute(AnalyticsProfileEvents.promo_open, 1.0);
                        } else {
                            yandexAnalytics.onCounterProfileAttribute(AnalyticsProfileEvents.news_open, 1.0);
                        }

                        bundle.putInt("action_type", 0);
                        bundle.putLong("news_id", newsAndActions.getId());

                        listener.onSmthHappened(2, bundle);
                    }
                }
            });

        }
    }

}

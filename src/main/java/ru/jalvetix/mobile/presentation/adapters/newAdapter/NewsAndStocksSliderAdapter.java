/*
 * Generic slider adapter: every element, whatever its type O, is shown in the same news item
 * layout, and its holder receives the shared listener together with the element.
 */
package ru.jalvetix.mobile.presentation.adapters.newAdapter;

import android.view.View;
import android.view.ViewGroup;

import app.util.CommonUtils;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.presentation.view_holders.newDesign.NewsAndStocksVH;

public class NewsAndStocksSliderAdapter<O> extends BaseAdapter<O, NewsAndStocksVH> {

    /**
     * Public type codes and key strings; this class does not read them.
     */
    public static final int FIT_NEWS_AND_STOCK = 0;
    public static final int STORAGE_NEWS = 1;

    public static final String ACTION_TYPE = "action_type";
    public static final String NEWS_ID = "news_id";
    public static final String NEWS_LINK = "news_link";
    public static final String NEWS_TYPE = "news_type";

    @Override
    public NewsAndStocksVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = CommonUtils.inflateView(R.layout.new_design_news_item_view, parent, false);
        return new NewsAndStocksVH(view);
    }

    @Override
    public void onBindViewHolder(NewsAndStocksVH holder, int position) {
        holder.onBind(listener, getItem(position));
    }
}

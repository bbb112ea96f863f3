/*
 * Shows a service-book history in a RecyclerView. Position 0 is a car selector and every later
 * position is one service-book entry, both indexed into the same serviceBooks list, so element 0
 * only reserves the selector's slot. Each entry row shows its date, a year header when the year
 * changes from the row above, the summed services and products price with currency, and its
 * number, and opens the detail screen on tap. setSelectUserCar rebinds the selector with a new
 * car. removeAll clears the entries while keeping that first element.
 */
package ru.jalvetix.mobile.presentation.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.Car;
import ru.jalvetix.mobile.domain.entities.Currency;
import ru.jalvetix.mobile.domain.entities.ServiceBook;
import ru.jalvetix.mobile.helpers.ActivityHelper;
import ru.jalvetix.mobile.helpers.DateTimeHelper;
import ru.jalvetix.mobile.helpers.FitHelper;
import ru.jalvetix.mobile.helpers.ResourceHelper;
import ru.jalvetix.mobile.presentation.view_holders.CarSelectViewHolder;
import ru.jalvetix.mobile.presentation.view_holders.ServiceBookViewHolder;

public class ServiceBookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Instance view-type ids. The selector type goes only to position 0.
     */
    public final int SELECT_CARS = 0;
    public final int SERVICE_BOOK_LINE = 1;

    public Context context;
    public ArrayList<ServiceBook> serviceBooks;
    public SimpleDateFormat formatter;
    public Car car;
    public int lastYear = 3000;

    public ServiceBookAdapter(Context context, ArrayList<ServiceBook> serviceBooks) {
        this.serviceBooks = serviceBooks;
        this.context = context;
        formatter = DateTimeHelper.existingFormat;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the car selector, whatever serviceBooks holds at index 0.
        return position == 0 ? SELECT_CARS : SERVICE_BOOK_LINE;
    }

    @Override
    public int getItemCount() {
        // Counts the placeholder at index 0, so the number of entry rows is size minus one.
        return serviceBooks.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case SELECT_CARS:
                CarSelectViewHolder carSelectViewHolder = ((CarSelectViewHolder) holder);
                carSelectViewHolder.bind(car);
                break;

            case SERVICE_BOOK_LINE:
                ServiceBookViewHolder serviceBookViewHolder = (ServiceBookViewHolder) holder;
                initViewServiceBookLine(serviceBookViewHolder, position);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Casts context to Activity, so the adapter must be built with an Activity or this throws
        // ClassCastException.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        switch (viewType) {
            case SELECT_CARS:
                return new CarSelectViewHolder(inflater, parent, context);
            case SERVICE_BOOK_LINE:
                View view = inflater.inflate(R.layout.item_service_book, parent, false);
                return new ServiceBookViewHolder(view);
            default:
                return null;
        }
    }

    private void initViewServiceBookLine(ServiceBookViewHolder holder, int position) {
        ServiceBook serviceBook = serviceBooks.get(position);

        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(formatter.parse(serviceBook.getDate()).getTime());
            // The first entry always gets a header. Later rows get one only when their year is
            // earlier than the previous row's year. For example, a row from year N-1 below a row
            // from year N shows "N-1".
            if (position == 1 || nextDate(calendar.get(Calendar.YEAR), position)) {
                lastYear = calendar.get(Calendar.YEAR);
                holder.year.setText(String.valueOf(lastYear));
                holder.header.setVisibility(View.VISIBLE);
            } else {
                holder.header.setVisibility(View.GONE);
            }
            // Calendar.MONTH is zero-based, hence the +1: the fifth day of the third month prints
            // "5/3/" followed by the year.
            holder.date.setText(calendar.get(Calendar.DAY_OF_MONTH) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.YEAR));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Each sum falls back to 0 on its own when its value is null or not an integer. Services
        // "1500" with products "abc" shows 1500.
        int sum1 = 0;
        int sum2 = 0;
        try {
            sum1 = Integer.valueOf(serviceBook.getServices_sum());
        } catch (Exception ignored) {
        }
        try {
            sum2 = Integer.valueOf(serviceBook.getProducts_sum());
        } catch (Exception ignored) {
        }

        Currency currency = serviceBook.getCurrency();
        // A missing currency gives an empty short name instead of a NullPointerException.
        String currencyShortName = currency == null ? "" : currency.getShortName();
        holder.price.setText(ResourceHelper.getStringFromRes(R.string.price_with_currency,
                String.valueOf(sum1 + sum2),
                currencyShortName));

        holder.number.setText(CommonUtils.newBuilder("№")
                .append(serviceBook.getNumber())
                .toString());

        setColorArrowDrawable(holder.arrow);

        // Captures the entry's id, so the detail screen opens for the entry bound to this row.
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityHelper.startFragmentShowDetailServiceBook(context, serviceBook.getId());
            }
        });

        // The first entry has no row above it, so its connecting line is hidden.
        holder.verticalLine.setVisibility(position == 1 ? View.GONE : View.VISIBLE);
        // Rotates circle colours by position: 1 is blue, 2 is green, 3 uses colors_circle, 4 is
        // blue again.
        switch (position % 3) {
            case 0:
                holder.circle.setBackgroundResource(R.drawable.colors_circle);
                break;
            case 1:
                holder.circle.setBackgroundResource(R.drawable.colors_circle_blue);
                break;
            case 2:
                holder.circle.setBackgroundResource(R.drawable.colors_circle_green);
                break;
        }
    }

    /**
     * notifyItemChanged(0) rebinds only the selector row with the new car.
     */
    public void setSelectUserCar(Car car) {
        this.car = car;
        notifyItemChanged(0);
    }

    /**
     * Compares against the previous entry's year. Position 1 has no previous entry, because
     * position 0 is the placeholder, so it returns false. A parse failure propagates to the
     * caller's catch.
     */
    private Boolean nextDate(int year, int position) throws ParseException {
        if ((position - 1) > 0) {
            String date = serviceBooks.get(position - 1).getDate();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(formatter.parse(date).getTime());
            if (year < calendar.get(Calendar.YEAR)) return true;
            else return false;
        } else return false;
    }

    private void setColorArrowDrawable(ImageView arrow_down) {
        arrow_down.setImageDrawable(FitHelper.createColoredDrawable(R.drawable.ic_arrow_drop_down_grey600_24dp, R.color.fit_primary));
    }

    /**
     * Keeps element 0 so position 0 still has a slot for the car selector. An empty list is left
     * as is without notifying.
     */
    public void removeAll() {
        if (serviceBooks.size() > 0) {
            ServiceBook firstElement = serviceBooks.get(0);
            serviceBooks.clear();
            serviceBooks.add(firstElement);
            notifyDataSetChanged();
        }
    }

}

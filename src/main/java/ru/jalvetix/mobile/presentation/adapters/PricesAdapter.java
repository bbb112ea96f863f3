/*
 * Shows one mixed list of entries in a RecyclerView, choosing a row kind from each entry's class
 * and creating a matching view holder for it. Clicks go to the owning fragment, which is cast to
 * SelectService by both constructors and so must implement it. Clicking a group row expands it in
 * place by inserting its services, plus an optional warning, into the shared list right after the
 * group, or collapses it by removing them, and then redraws every row. Car and body-type rows show
 * the adapter's own car and bodyType fields, not their list entry.
 */
package ru.jalvetix.mobile.presentation.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.analytics.AnalyticsEvents;
import ru.jalvetix.mobile.analytics.AnalyticsEventsInterface;
import ru.jalvetix.mobile.analytics.OrderInitHelper;
import ru.jalvetix.mobile.domain.entities.BodyTypeItem;
import ru.jalvetix.mobile.domain.entities.Car;
import ru.jalvetix.mobile.domain.entities.ServiceCategory;
import ru.jalvetix.mobile.domain.entities.ServiceGroupItem;
import ru.jalvetix.mobile.domain.entities.ServiceItem;
import ru.jalvetix.mobile.domain.entities.WarningItem;
import ru.jalvetix.mobile.helpers.FitHelper;
import ru.jalvetix.mobile.helpers.ResourceHelper;
import ru.jalvetix.mobile.presentation.view_holders.BodyTypeSelectViewHolder;
import ru.jalvetix.mobile.presentation.view_holders.CarSelectViewHolder;
import ru.jalvetix.mobile.presentation.view_holders.ServiceCategoryViewHolder;
import ru.jalvetix.mobile.presentation.view_holders.ServiceGroupViewHolder;
import ru.jalvetix.mobile.presentation.view_holders.ServiceViewHolder;
import ru.jalvetix.mobile.presentation.view_holders.WarningViewHolder;

@SuppressWarnings("WeakerAccess")
public class PricesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Order type value that, like a null order type, makes group expansion report the subcategory
     * event instead of the evacuator event.
     */
    public static final String COMMON = "common";
    /**
     * View type codes produced by getItemViewType and switched on in onCreateViewHolder.
     */
    public final static int
            TYPE_SERVICE_CATEGORY = 0,
            TYPE_SERVICE_GROUP = 1,
            TYPE_SERVICE = 2,
            TYPE_CAR_SELECT = 3,
            TYPE_BODY_TYPE = 4,
            TYPE_WARNING = 5;

    public LayoutInflater inflater;
    public Context context;
    public String orderType;
    /**
     * The caller's list is stored by reference, so expanding and collapsing groups changes that
     * same list.
     */
    public ArrayList<Object> objects;
    /**
     * Read by every car-select row when it binds; it is set only through setCar.
     */
    public Car car;
    public String bodyType;
    // Нужно передать название текущей категории, чтобы при запросе в яндекс метрику
    // отправлять название категории
    public String serviceCategory;
    /**
     * The analytics helper is fetched once, when the adapter is built.
     */
    public AnalyticsEventsInterface yandexAnalytics =
            FitApp.getAnalyticsHelper();
    public Fragment fragment;
    public SelectService selectService;

    /**
     * Keeps serviceCategory null until setCategory runs. A bare null argument matches both
     * constructors, so a caller passing null has to cast it.
     */
    public PricesAdapter(Context context, Fragment fragment,
                         ArrayList<Object> objects,
                         @Nullable String orderType) {
        this.objects = objects;
        this.fragment = fragment;
        this.context = context;
        this.orderType = orderType;
        // The context is cast to Activity, so any other kind of context throws ClassCastException
        // here.
        inflater = ((Activity) context).getLayoutInflater();
        selectService = (SelectService) fragment;
    }

    /**
     * Leaves orderType null, so expanding a group here always reports the subcategory event.
     */
    public PricesAdapter(Context context, Fragment fragment,
                         ArrayList<Object> objects,
                         @Nullable ServiceCategory category) {
        this.objects = objects;
        this.fragment = fragment;
        this.context = context;
        inflater = ((Activity) context).getLayoutInflater();
        selectService = (SelectService) fragment;

        if (category != null) {
            this.serviceCategory = category.getName();
        }
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object o = objects.get(position);
        return o instanceof ServiceCategory ? TYPE_SERVICE_CATEGORY :
                o instanceof ServiceItem ? TYPE_SERVICE :
                        o instanceof ServiceGroupItem ? TYPE_SERVICE_GROUP :
                                o instanceof BodyTypeItem ? TYPE_BODY_TYPE :
                                        o instanceof WarningItem ? TYPE_WARNING :
                                                TYPE_CAR_SELECT;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        if (holder instanceof ServiceCategoryViewHolder) {
            final ServiceCategory serviceCategory = (ServiceCategory) objects.get(index);
            ((ServiceCategoryViewHolder) holder).bind(
                    serviceCategory,
                    index,
                    FitHelper.getServiceCategoryIcon(serviceCategory.getId())
            );
        } else if (holder instanceof ServiceViewHolder) {
            ((ServiceViewHolder) holder).bind(
                    (ServiceItem) objects.get(index),
                    fragment.getArguments(),
                    selectService.needsShowChecked(),
                    true,
                    index
            );
        } else if (holder instanceof ServiceGroupViewHolder) {
            final ServiceGroupItem group = (ServiceGroupItem) objects.get(index);
            ((ServiceGroupViewHolder) holder).bind(
                    group,
                    index,
                    selectService.getGroupIcon(group)
            );
        } else if (holder instanceof CarSelectViewHolder) {
            ((CarSelectViewHolder) holder).bind(car);
        } else if (holder instanceof BodyTypeSelectViewHolder) {
            ((BodyTypeSelectViewHolder) holder).bind(context, bodyType);
        } else if (holder instanceof WarningViewHolder) {
            final WarningItem warning = (WarningItem) objects.get(index);
            ((WarningViewHolder) holder).bind(ResourceHelper.getStringFromRes(warning.getWarningRes()));
        }
    }

    @SuppressWarnings("Convert2Diamond")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_CAR_SELECT:
                return new CarSelectViewHolder(inflater, parent, context);
            case TYPE_SERVICE_CATEGORY:
                // Each anonymous subclass routes the holder's click callback to selectService. The
                // category callback drops the position it receives.
                return new ServiceCategoryViewHolder(context, inflater, parent) {
                    @Override
                    public void onServiceCategoryClick(ServiceCategory category, int position) {
                        selectService.onServiceCategoryClick(category);
                    }
                };
            case TYPE_SERVICE:
                return new ServiceViewHolder(inflater, parent) {
                    @Override
                    public void onServiceClick(ServiceItem serviceItem, int position) {
                        // Passes the adapter's orderType along with the clicked service.
                        selectService.onServiceClick(serviceItem, orderType);
                    }
                };
            case TYPE_SERVICE_GROUP:
                return new ServiceGroupViewHolder(context, inflater, parent) {
                    @Override
                    public void onServiceClick(@NonNull ArrayList<ServiceItem> services, @Nullable WarningItem warningItem, boolean expanded, int position) {
                        // The position must be the group's current index in objects, because it is
                        // used both to find the group and to place its children.
                        final ServiceGroupItem serviceGroupItem = (ServiceGroupItem) objects.get(position);
                        // expanded holds the state before the click, so the flag is flipped first
                        // and the branch then undoes or builds the old state.
                        serviceGroupItem.setExpanded(!expanded);
                        if (expanded) {
                            // Closing items
                            if (warningItem != null) {
                                // The warning sits directly after the group, so it is removed by
                                // index before the services. For example, with group G at 3,
                                // warning W at 4 and services s1, s2 at 5 and 6, remove(4) drops W
                                // and removeAll drops s1 and s2.
                                objects.remove(position + 1);
                            }
                            // removeAll matches by equality, so any equal entry anywhere in the
                            // list is removed too, not only the ones below this group.
                            objects.removeAll(services);
                        } else {
                            // Opening items
                            if (orderType == null || orderType.equals(COMMON)) {
                                // Sends serviceCategory, which stays null unless a category
                                // reached the second constructor or setCategory.
                                yandexAnalytics.onEventWithParameters(
                                        AnalyticsEvents.subcategory,
                                        OrderInitHelper.getEventValueWithCategory(
                                                orderType,
                                                serviceCategory,
                                                serviceGroupItem.getName()
                                        )
                                );
                            } else {
                                // Every other order type reports the evacuator event with only the
                                // group name.
                                yandexAnalytics.onEventWithParameters(
                                        AnalyticsEvents.show_category_evacuator,
                                        OrderInitHelper.getEventEvacuatorCategory(
                                                serviceGroupItem.getName()
                                        )
                                );
                            }

                            if (warningItem != null) {
                                // The warning goes right under the group and the services follow
                                // it. For a group at 3, W lands at 4 and the services start at 5.
                                objects.add(position + 1, warningItem);
                                objects.addAll(position + 2, services);
                            } else {
                                objects.addAll(position + 1, services);
                            }
                        }
                        // Insertions and removals shift the index of every later row, so the whole
                        // list is redrawn.
                        notifyDataSetChanged();
                    }
                };
            case TYPE_BODY_TYPE:
                return new BodyTypeSelectViewHolder(inflater, parent);
            case TYPE_WARNING:
                return new WarningViewHolder(inflater, parent);
            default:
                return null;
        }
    }

    /**
     * This setter does not notify the adapter, so visible car rows change only when they are bound
     * again.
     */
    public void setCar(Car car) {
        this.car = car;
    }

    public Car getCar() {
        return car;
    }

    /**
     * Like setCar, this setter does not notify the adapter, so body-type rows update only on their
     * next bind.
     */
    public void setBodyType(String bodyType) {
        this.bodyType = bodyType;
    }

    /**
     * Dereferences category, so unlike the constructor it throws NullPointerException on null.
     */
    public void setCategory(ServiceCategory category) {
        this.serviceCategory = category.getName();
    }

    /**
     * Implemented by the fragment handed to the constructors. needsShowChecked is read on every
     * service row bind and getGroupIcon on every group row bind.
     */
    public interface SelectService {

        void onServiceCategoryClick(ServiceCategory category);

        void onServiceClick(ServiceItem service, @Nullable String orderType);

        boolean needsShowChecked();

        int getGroupIcon(ServiceGroupItem group);
    }
}

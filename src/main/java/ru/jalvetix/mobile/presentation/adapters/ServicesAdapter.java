/*
 * Shows a mixed list for choosing a car service: categories, groups, expandable and simple
 * services, a car selector, a body type selector and warnings. Each element gets its own view
 * holder, chosen by the element's runtime class. Holders for categories, groups and services are
 * anonymous subclasses whose click handlers record the tapped category and group names, send
 * analytics events built from them and the order type, and pass the choice on to the owning
 * ServiceChooseFragment. Because categoryName and subcategoryName persist between clicks, a
 * service event carries whatever category and group were tapped before it, or null if none was. A
 * text query can narrow the list to matching services, and the full list is kept so it can be
 * restored.
 */
package ru.jalvetix.mobile.presentation.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.analytics.AnalyticsEvents;
import ru.jalvetix.mobile.analytics.AnalyticsEventsInterface;
import ru.jalvetix.mobile.analytics.OrderInitHelper;
import ru.jalvetix.mobile.domain.entities.BodyTypeItem;
import ru.jalvetix.mobile.domain.entities.Car;
import ru.jalvetix.mobile.domain.entities.ServiceCategory;
import ru.jalvetix.mobile.domain.entities.ServiceGroupItem;
import ru.jalvetix.mobile.domain.entities.ServiceItem;
import ru.jalvetix.mobile.domain.entities.SimpleServiceItem;
import ru.jalvetix.mobile.domain.entities.WarningItem;
import ru.jalvetix.mobile.helpers.FitHelper;
import ru.jalvetix.mobile.helpers.ResourceHelper;
import ru.jalvetix.mobile.presentation.main.ServiceChooseFragment;
import ru.jalvetix.mobile.presentation.view_holders.BodyTypeSelectViewHolder;
import ru.jalvetix.mobile.presentation.view_holders.CarSelectViewHolder;
import ru.jalvetix.mobile.presentation.view_holders.ExpandableServiceViewHolder;
import ru.jalvetix.mobile.presentation.view_holders.ServiceCategoryViewHolder;
import ru.jalvetix.mobile.presentation.view_holders.ServiceGroupViewHolder;
import ru.jalvetix.mobile.presentation.view_holders.ServiceViewHolder;
import ru.jalvetix.mobile.presentation.view_holders.WarningViewHolder;

public class ServicesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Value of selectedServiceIndex when no expandable service row is checked.
     */
    public static final int NO_SELECTED = -1;

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder.
     */
    public static final int TYPE_CATEGORY = 0;
    public static final int TYPE_GROUP = 1;
    public static final int TYPE_SERVICE = 2;
    public static final int TYPE_CAR_SELECT = 3;
    public static final int TYPE_BODY_TYPE = 4;
    public static final int TYPE_SIMPLE_SERVICE = 5;
    public static final int TYPE_WARNING = 6;

    /**
     * List currently shown; it is either the same list as notFilterObjects or a filtered copy
     * built by setQuery.
     */
    public ArrayList<Object> objects;
    /**
     * Full unfiltered list that setQuery searches and restores.
     */
    public ArrayList<Object> notFilterObjects;

    /**
     * Adapter position of the checked expandable service within objects, which is why setQuery
     * resets it whenever the list changes.
     */
    public int selectedServiceIndex = ServicesAdapter.NO_SELECTED;


    /**
     * Car selector rows bind this field rather than their list element; it is supplied through
     * setActiveCar.
     */
    public Car car;

    public ServiceChooseFragment fragment;
    public Context context;
    /**
     * Body type rows bind this field, set through setBodyType, rather than their list element.
     */
    public String bodyType;

    /**
     * Names collected from earlier category and group clicks and used to build analytics event
     * values; each stays null until its click happens.
     */
    public String categoryName;
    public String subcategoryName;
    public String orderType;
    public AnalyticsEventsInterface yandexAnalytics = FitApp.getAnalyticsHelper();

    public LayoutInflater inflater;

    /**
     * Both list fields start as the same list reference, so everything is shown until setQuery
     * filters; rows are inflated with a LayoutInflater themed by R.style.Inputs.
     */
    public ServicesAdapter(Context context, ServiceChooseFragment fragment, ArrayList<Object> objects, String orderType) {
        this.objects = objects;
        this.notFilterObjects = objects;
        this.fragment = fragment;
        this.context = context;
        this.orderType = orderType;
        inflater = FitHelper.getInflaterForTheme(context, R.style.Inputs);
    }

    /**
     * Case-insensitive match that expects substring to be upper-cased already, as setQuery does; a
     * null name never matches. For example, query "oil" becomes "OIL", and name "Oil change"
     * becomes "OIL CHANGE", which contains it.
     */
    private boolean contains(String name, String substring) {
        if (name == null) return false;
        String uname = name.toUpperCase();
        return uname.contains(substring);
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Classes are tested in this order; any other object, including null, falls through to
        // TYPE_CAR_SELECT, so an element of an unlisted class produces the car selector row.
        Object item = objects.get(position);

        if (item instanceof ServiceCategory) {
            return TYPE_CATEGORY;
        } else if (item instanceof ServiceGroupItem) {
            return TYPE_GROUP;
        } else if (item instanceof ServiceItem) {
            return TYPE_SERVICE;
        } else if (item instanceof BodyTypeItem) {
            return TYPE_BODY_TYPE;
        } else if (item instanceof SimpleServiceItem) {
            return TYPE_SIMPLE_SERVICE;
        } else if (item instanceof WarningItem) {
            return TYPE_WARNING;
        } else {
            return TYPE_CAR_SELECT;
        }
    }

    public int getSelectedServiceIndex() {
        return selectedServiceIndex;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each case casts the element to the class getItemViewType matched for it, so the cast
        // agrees with the holder created for that type.
        switch (getItemViewType(position)) {
            case TYPE_CATEGORY:
                ServiceCategory category = (ServiceCategory) objects.get(position);
                ((ServiceCategoryViewHolder) holder).bind(category, position, FitHelper.getServiceCategoryIcon(category.getId()));
                break;
            case TYPE_GROUP:
                ServiceGroupItem serviceGroup = (ServiceGroupItem) objects.get(position);
                ((ServiceGroupViewHolder) holder).bind(serviceGroup, position, FitHelper.getIconGroup(serviceGroup.getId()));
                break;
            case TYPE_SERVICE:
                ServiceItem service = (ServiceItem) objects.get(position);
                ((ExpandableServiceViewHolder) holder).bind(service, this, position);
                break;
            case ServicesAdapter.TYPE_SIMPLE_SERVICE:
                // Simple service elements wrap a ServiceItem; the holder gets the unwrapped
                // service plus the fragment's arguments bundle.
                ServiceItem serviceSimple = ((SimpleServiceItem) objects.get(position)).getService();
                ((ServiceViewHolder) holder).bind(serviceSimple, fragment.getArguments(), false, false, position);
                break;
            case TYPE_CAR_SELECT:
                ((CarSelectViewHolder) holder).bind(car);
                break;
            case TYPE_BODY_TYPE:
                ((BodyTypeSelectViewHolder) holder).bind(context, bodyType);
                break;
            case ServicesAdapter.TYPE_WARNING:
                WarningItem warning = (WarningItem) objects.get(position);
                ((WarningViewHolder)holder).bind(ResourceHelper.getStringFromRes(warning.getWarningRes()));
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case TYPE_CATEGORY:
                holder = new ServiceCategoryViewHolder(context, inflater, parent) {
                    @Override
                    public void onServiceCategoryClick(ServiceCategory category, int position) {
                        // Remembered so that later group and service events can include it.
                        categoryName = category.getName();
                        yandexAnalytics.onEventWithParameters(AnalyticsEvents.category,
                                OrderInitHelper.getEventValueWithCategory(orderType, categoryName));
                        fragment.setCategory(category, position);
                    }
                };
                break;
            case TYPE_GROUP:
                holder = new ServiceGroupViewHolder(context, inflater, parent) {
                    @Override
                    public void onServiceClick(ArrayList<ServiceItem> list, WarningItem warningItem, boolean notSparePart, int position) {
                        // For these two order types the remembered category name is replaced by
                        // the order type itself before the subcategory event is sent.
                        if ("bodyrepair".equals(orderType)) {
                            categoryName = "bodyrepair";
                        }
                        if ("carwash".equals(orderType)) {
                            categoryName = "carwash";
                        }
                        // The group is read from objects at the clicked position, not from the
                        // list argument.
                        ServiceGroupItem group = (ServiceGroupItem) objects.get(position);
                        subcategoryName = group.getName();
                        yandexAnalytics.onEventWithParameters(AnalyticsEvents.subcategory,
                                OrderInitHelper.getEventOrderTripleParam(orderType, categoryName, subcategoryName));
                        fragment.setServiceGroup(group, position);
                    }

                    @Override
                    public void stateIcon(boolean isOpen) {
                        super.stateIcon(isOpen);
                        // After the base class updates the icon, the fragment is handed this
                        // holder as the expanded group's holder.
                        fragment.setExpandedGroupIcon(this);
                    }
                };
                break;
            case TYPE_SERVICE:
                holder = new ExpandableServiceViewHolder(inflater, parent) {

                    @Override
                    public void check(ServicesAdapter adapter, int position) {
                        // The previous index is saved before being overwritten so that both rows
                        // rebind: with row 2 checked and row 5 tapped, rows 2 and 5 are redrawn,
                        // row 2 unchecked and row 5 checked.
                        int prevSelectedServiceIndex = selectedServiceIndex;
                        selectedServiceIndex = position;
                        notifyItemChanged(prevSelectedServiceIndex);
                        notifyItemChanged(position);
                        ServiceItem service = (ServiceItem) objects.get(position);
                        // The event value combines the order type, the remembered category and
                        // group names, and this service's name.
                        String eventValue = OrderInitHelper.getEventOrderQuadrupleParam(orderType, categoryName, subcategoryName, service.getName());
                        fragment.setService(service, position, eventValue);
                    }

                };
                break;
            case ServicesAdapter.TYPE_SIMPLE_SERVICE:
                holder = new ServiceViewHolder(inflater, parent) {
                    @Override
                    public void onServiceClick(ServiceItem service, int position) {
                        // Stores the service first, then reads the group and service back from the
                        // fragment to report the selection.
                        fragment.setService(service, position);
                        fragment.onServiceSelected(fragment.getServiceGroup(), fragment.getService());
                    }
                };
                break;
            case TYPE_CAR_SELECT:
                holder = new CarSelectViewHolder(inflater, parent, context);
                break;
            case TYPE_BODY_TYPE:
                holder = new BodyTypeSelectViewHolder(inflater, parent);
                break;
            case TYPE_WARNING:
                holder = new WarningViewHolder(inflater, parent);
                break;

        }

        return holder;
    }

    /**
     * Takes effect for the car selector row on its next bind.
     */
    public void setActiveCar(Car car) {
        this.car = car;
    }


    public void setBodyType(String bodyType) {
        this.bodyType = bodyType;
    }

    /**
     * Resets the selection, since positions in the old list no longer apply. A null or empty query
     * restores the full list. Otherwise a new list holds only ServiceItem elements whose
     * description or name contains the upper-cased query. Description is checked first, and a
     * match on either adds the service once. Categories, groups, warnings and selector rows are
     * all dropped. No notification is sent here, so the rows on screen change only once the
     * adapter is notified.
     */
    public void setQuery(String cQuery) {
        selectedServiceIndex = ServicesAdapter.NO_SELECTED;
        if (cQuery == null || cQuery.isEmpty()) {
            objects = notFilterObjects;
            return;
        }
        objects = new ArrayList<>();
        String query = cQuery.toUpperCase();
        for (Object object : notFilterObjects) {
            if (object instanceof ServiceItem) {
                ServiceItem service = (ServiceItem) object;
                if (contains(service.getDescription(), query)) {
                    objects.add(service);
                } else if (contains(service.getName(), query)) {
                    objects.add(service);
                }
            }
        }
    }

    /**
     * Lets the owner restore or clear the checked row; the value is a position in objects, or
     * NO_SELECTED.
     */
    public void setSelectedServiceIndex(int selectedServiceIndex) {
        this.selectedServiceIndex = selectedServiceIndex;
    }
}

/*
 * Lets the user pick one service from a list given at construction. On first attach it maps each
 * record to a ServiceItem for the view. Each click stores the picked id, and confirming looks that
 * id up, logs a choose_service event tagged free and returns the record through the view.
 */
package ru.jalvetix.mobile.controllers;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.List;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.analytics.AnalyticsEvents;
import ru.jalvetix.mobile.analytics.AnalyticsEventsInterface;
import ru.jalvetix.mobile.analytics.OrderInitHelper;
import ru.jalvetix.mobile.domain.DTO.ServicesDTO;
import ru.jalvetix.mobile.domain.entities.ServiceItem;
import ru.jalvetix.mobile.mvp_views.FreeServiceChooseView;

@InjectViewState
public class FreeServiceChoosePresenter extends MvpPresenter<FreeServiceChooseView> {
    /**
     * Sent as the order type in the analytics event, so every choice here is reported as free.
     */
    public static final String FREE = "free";

    public ArrayList<ServicesDTO.ServiceDTO> serviceList;
    public String lastCheckedId;
    public AnalyticsEventsInterface yandexAnalytics = FitApp.getAnalyticsHelper();

    public FreeServiceChoosePresenter(ArrayList<ServicesDTO.ServiceDTO> serviceOperationList) {
        this.serviceList = serviceOperationList;
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        // A null list skips setData, so the view gets no items, but the button state below is
        // still set.
        if (serviceList != null) {
            List<ServiceItem> services = new ArrayList<>();
            for (ServicesDTO.ServiceDTO service : serviceList) {
                ServiceItem serviceItem = new ServiceItem(service.getServiceId(), service.getNameService());
                serviceItem.setDescription(service.getMessage());
                services.add(serviceItem);
            }
            getViewState().setData(services);
        }
        // On a fresh presenter lastCheckedId is null, so the confirm button starts disabled until
        // an item is clicked.
        getViewState().setButtonEnabled(lastCheckedId != null);
    }

    public void onServiceItemClick(ServiceItem service) {
        lastCheckedId = service.getId();
        getViewState().setLastCheckedId(lastCheckedId);
        getViewState().setButtonEnabled(lastCheckedId != null);
    }

    /**
     * Returns the first entry whose service id equals lastCheckedId, or null when nothing is
     * chosen, the list is null or no id matches.
     */
    private ServicesDTO.ServiceDTO getServiceById(){
        if (lastCheckedId != null && serviceList != null) {
            for (ServicesDTO.ServiceDTO service : serviceList) {
                if (service.getServiceId().equals(lastCheckedId)) {
                    return service;
                }
            }
        }
        return null;
    }

    public void onChooseService() {
        ServicesDTO.ServiceDTO service = getServiceById();


        yandexAnalytics.onEventWithParameters(AnalyticsEvents.choose_service, OrderInitHelper.getEventValueWithServiceCategory(FREE, service.getNameGroup(), service.getNameService()));


        getViewState().returnDataAndClose(service);
    }
}

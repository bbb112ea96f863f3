/*
 * Holds the service-centre step of a reservation form: the candidate centres, the chosen centre's
 * details, and whether the step is open. When a location is given, each centre's distance is
 * computed and the list is sorted once at construction; getField then turns this state into
 * display rows.
 */
package ru.jalvetix.mobile.domain.DTO;

import android.location.Location;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.jalvetix.mobile.controllers.base_fragment_controller.ContactsListController;
import ru.jalvetix.mobile.domain.entities.AutoService;
import ru.jalvetix.mobile.domain.entities.ReservationAutoserviceChoose;
import ru.jalvetix.mobile.domain.entities.ReservationBtnContinue;
import ru.jalvetix.mobile.domain.entities.ReservationGreyLine;
import ru.jalvetix.mobile.domain.entities.ReservationHeader;

public class CarServiceDTO {

    public static final String ID = "CarServiceId";
    public static final String PHONE = "CarServicePhone";
    public static final String NAME = "CarServiceName";
    public static final String LAT = "CarServiceLat";
    public static final String LNG = "CarServiceLng";
    public static final String ADDS = "CarServiceAdds";

    public String id;
    public String adds;
    public String phone;
    public String name;
    public float lat;
    public float lng;
    public boolean isActive;
    public List<AutoService> itemsList;
    public Location location;

    /**
     * Distances are written into the given AutoService objects and the given list is sorted in
     * place, so the caller's list is reordered too.
     */
    public CarServiceDTO(boolean isActive, List<AutoService> itemsList, Location location) {
        this.isActive = isActive;
        this.itemsList = itemsList;
        this.location = location;
        if (location != null && itemsList != null) {
            setDistanceAllObjects();
            sortObjectForDistance();
        }
    }

    /**
     * A centre with a null id, or the one already chosen, changes nothing and returns false;
     * otherwise every detail is copied, including coordinates as floats.
     */
    public boolean setService(@NonNull AutoService autoService) {
        boolean isChange = autoService.getId() != null && !autoService.getId().equals(id);
        if (isChange) {
            id = autoService.getId();
            adds = autoService.getAddress();
            phone = autoService.getPhone();
            lat = autoService.getLatitude();
            lng = autoService.getLongitude();
            name = autoService.getName();
        }
        return isChange;
    }

    public String getId() {
        return id;
    }

    public String getAdds() {
        return adds;
    }

    public boolean isValid() {
        return id != null;
    }

    /**
     * An active step shows the picker, with distances only when a location was given, plus a
     * continue button until a centre is chosen; an inactive step shows only a grey line under the
     * header.
     */
    public List<Object> getField(ServicesDTO.Validate valid) {
        List<Object> list = new ArrayList<>();
        ReservationHeader header = new ReservationHeader();
        header.setItemNumber(3);
        header.setType(3);
        header.setDone(isValid());
        header.setActive(isActive);
        list.add(header);
        if (isActive) {
            ReservationAutoserviceChoose value = new ReservationAutoserviceChoose();
            value.setItemsList(itemsList);
            value.setCurrentId(id);
            value.setShowDistance(location != null);
            list.add(value);
            if (!isValid()) {
                ReservationBtnContinue button = new ReservationBtnContinue();
                button.setType(3);
                list.add(button);
            }
        } else {
            list.add(new ReservationGreyLine());
        }
        return list;
    }

    private void setDistanceAllObjects() {
        for (int i = 0; i < itemsList.size(); i++) {
            AutoService autoService = itemsList.get(i);
            Location location2 = new Location("A");
            location2.setLatitude(autoService.getLatitude());
            location2.setLongitude(autoService.getLongitude());
            // distanceTo returns metres, so dividing by 1000 stores kilometres: a centre 2500 m
            // away gets 2.5.
            autoService.setDistance(getDistance(location, location2)/1000);
        }
    }


    private void sortObjectForDistance() {
        // Ordering comes from the ContactsListController comparator; the constructor calls this
        // only after every distance is set.
        Collections.sort(itemsList, new ContactsListController.DistanceComparator());
    }


    private float getDistance(Location myGeo, Location geo) {
        return myGeo.distanceTo(geo);
    }
}

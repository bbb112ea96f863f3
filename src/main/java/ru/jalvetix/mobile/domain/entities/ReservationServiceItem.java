/*
 * Wraps one ServicesDTO.ServiceDTO as a reservation item, storing the reference as given and
 * exposing it only through a getter.
 */
package ru.jalvetix.mobile.domain.entities;

import ru.jalvetix.mobile.domain.DTO.ServicesDTO;

public class ReservationServiceItem {

    public ServicesDTO.ServiceDTO serviceDTO;

    public ReservationServiceItem(ServicesDTO.ServiceDTO serviceDTO) {
        this.serviceDTO = serviceDTO;
    }

    public ServicesDTO.ServiceDTO getServiceDTO() {
        return serviceDTO;
    }
}

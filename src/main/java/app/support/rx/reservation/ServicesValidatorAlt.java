/*
 * Adapts ServicesDTO.Validate to the controller's servicesDTO, reading the field afresh on every
 * isValid call, so a later replacement of servicesDTO is what gets validated.
 */
package app.support.rx.reservation;

import ru.jalvetix.mobile.controllers.ReservationFragmentController;
import ru.jalvetix.mobile.domain.DTO.ServicesDTO;

public class ServicesValidatorAlt implements ServicesDTO.Validate {
    public final ReservationFragmentController controller;

    public ServicesValidatorAlt(ReservationFragmentController controller) {
        this.controller = controller;
    }

    @Override
    public boolean isValid() {
        return controller.servicesDTO.isValid();
    }
}

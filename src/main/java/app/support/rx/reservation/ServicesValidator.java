/*
 * Adapts ServicesDTO.Validate to the controller's servicesDTO; isValid reads that field on each
 * call, so a servicesDTO swapped in later is the one checked.
 */
package app.support.rx.reservation;

import ru.jalvetix.mobile.controllers.ReservationFragmentController;
import ru.jalvetix.mobile.domain.DTO.ServicesDTO;

public class ServicesValidator implements ServicesDTO.Validate {
    public final ReservationFragmentController controller;

    public ServicesValidator(ReservationFragmentController controller) {
        this.controller = controller;
    }

    @Override
    public boolean isValid() {
        return controller.servicesDTO.isValid();
    }
}

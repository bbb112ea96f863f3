/*
 * Adapts ServicesDTO.Validate to the controller's carService; isValid reads that field on each
 * call, so replacing carService later changes what is checked.
 */
package app.support.rx.reservation;

import ru.jalvetix.mobile.controllers.ReservationFragmentController;
import ru.jalvetix.mobile.domain.DTO.ServicesDTO;

public class CarServiceValidator implements ServicesDTO.Validate {
    public final ReservationFragmentController controller;

    public CarServiceValidator(ReservationFragmentController controller) {
        this.controller = controller;
    }

    @Override
    public boolean isValid() {
        return controller.carService.isValid();
    }
}

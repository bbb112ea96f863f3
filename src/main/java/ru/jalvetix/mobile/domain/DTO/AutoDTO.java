/*
 * Holds the car step of a reservation form: the chosen car and its mark, model and body ids and
 * names. It can be seeded from the user's active VIN in the local database, switched by VIN later,
 * and turned into the rows the form shows for this step. The mark and model setters return whether
 * any stored id changed.
 */
package ru.jalvetix.mobile.domain.DTO;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.data.cashes.HawkHelper;
import ru.jalvetix.mobile.domain.entities.Car;
import ru.jalvetix.mobile.domain.entities.ReservationAdd;
import ru.jalvetix.mobile.domain.entities.ReservationBtnContinue;
import ru.jalvetix.mobile.domain.entities.ReservationCarChoose;
import ru.jalvetix.mobile.domain.entities.ReservationHeader;

public class AutoDTO {
    public String markId, markName;
    public String modelId, modelName;
    public String bodyId;
    public Car car;

    public HawkHelper hawkHelper = HawkHelper.getInstance();

    /**
     * With isFirst true the car is loaded asynchronously, so the fields stay null until the
     * database answers on the main thread; with no active VIN they are cleared at once.
     */
    public AutoDTO(boolean isFirst) {
        if (isFirst) setupCarByVin(hawkHelper.getUserActiveVin());
    }

    public String getMarkId() {
        return markId;
    }

    /**
     * Only ids are compared and names are stored without affecting the result: null to null is no
     * change, null to an id is a change.
     */
    public boolean setMark(String markId, String markName) {
        boolean isChange = false;
        if (markId != null) {
            isChange = !markId.equals(this.markId);
        } else {
            isChange = this.markId != null;
        }
        this.markId = markId;
        this.markName = markName;
        return isChange;
    }

    public String getModelId() {
        return modelId;
    }

    /**
     * Body is compared first, and a body change alone makes the result true. An empty model id
     * takes the null branch, so it counts as a change whenever any model id, even an empty one,
     * was stored before.
     */
    public boolean setModel(String modelId, String modelName, String bodyId) {
        boolean isChange = false;
        isChange = setBody(bodyId);
        if (modelId != null && !modelId.isEmpty()) {
            isChange = isChange ? isChange : modelId.equals(this.modelId) ? false : true;
        } else {
            isChange = isChange ? isChange : this.modelId != null;
        }
        this.modelId = modelId;
        this.modelName = modelName;
        return isChange;
    }

    public String getBodyId() {
        return bodyId;
    }

    private boolean setBody(String bodyId) {
        boolean isChange = false;
        if (bodyId != null) {
            isChange = !bodyId.equals(this.bodyId);
        } else {
            isChange = this.bodyId != null;
        }
        this.bodyId = bodyId;
        return isChange;
    }

    /**
     * A failed lookup or a missing car leaves the fields as they were; a found car fills mark,
     * model and body through the same setters.
     */
    private void setupCarByVin(String vin) {
        if (vin != null) {
            FitApp.getRealmHelper().getCarByVin(vin)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((carOptional, throwable) -> {
                        if (carOptional != null && carOptional.isPresent()) {
                            car = carOptional.get();
                            setMark(car.getCar_mark_id(), car.getCar_mark_name());
                            setModel(car.getCar_model_id(), car.getCar_model_name(), car.getBody_type());
                        }
                    });
        } else {
            setAllToNull();
        }
    }

    private void setAllToNull() {
        car = null;
        markName = null;
        markId = null;
        modelId = null;
        modelName = null;
        bodyId = null;
    }



    /**
     * Step 1 rows from all stored cars: a header done once a car is set, the picker with the
     * current VIN selected, an add row, and a continue button only while an id is missing and at
     * least one car exists.
     */
    public Single<List<Object>> getAutoListField() {
        return FitApp.getRealmHelper().getCars()
                .map(cars -> {
                    List<Object> list = new ArrayList<>();
                    ReservationHeader autoHeader = new ReservationHeader();
                    autoHeader.setItemNumber(1);
                    autoHeader.setType(1);
                    autoHeader.setActive(true);
                    autoHeader.setDone(car != null);
                    list.add(autoHeader);
                    list.add(new ReservationCarChoose(cars, car != null ? car.getVin_number() : null));
                    ReservationAdd reservationAdd = new ReservationAdd();
                    reservationAdd.setType(1);
                    list.add(reservationAdd);
                    if (!isValid() && cars.size() > 0) {
                        ReservationBtnContinue button = new ReservationBtnContinue();
                        button.setType(1);
                        list.add(button);
                    }
                    return list;
                });
    }

    /**
     * Needs non-empty mark, model and body ids; the car field itself is not checked.
     */
    public boolean isValid() {
        if ((markId != null && !markId.isEmpty()) &&
                (modelId != null && !modelId.isEmpty()) &&
                (bodyId != null && !bodyId.isEmpty())) {
            return true;
        }
        return false;
    }

    public Car getCar() {
        return car;
    }

    /**
     * Emits true when the VIN differs from the current car's, after loading that car; the same VIN
     * or null emits false. Only the car field changes here, and a VIN with no stored car still
     * emits true and keeps the old car.
     */
    public Single<Boolean> setVin(String vin) {
        if (vin == null) return Single.just(false);
        return Single.fromCallable(() -> car == null || !vin.equals(car.getVin_number()))
                .flatMap(isNeedUpdate -> {
                    if (isNeedUpdate) {
                        return FitApp.getRealmHelper().getCarByVin(vin)
                                .observeOn(AndroidSchedulers.mainThread())
                                .map(carOptional -> {
                                    if (carOptional.isPresent()) {
                                        car = carOptional.get();
                                    }
                                    return isNeedUpdate;
                                });
                    } else {
                        return Single.just(isNeedUpdate);
                    }
                });
    }

    public String getMarkName() {
        return markName;
    }

    public String getModelName() {
        return modelName;
    }
}

package ru.jalvetix.mobile.helpers;

import com.google.common.base.Optional;

import app.util.CommonUtils;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.data.cashes.HawkHelper;
import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.domain.entities.Car;

/**
 * Хелпер методов для работы с автомобилем
 */
public class CarsHelper {

    /**
     * Read once when the class is first loaded; every method here uses this instance for the token
     * and the active VIN.
     */
    public static HawkHelper hawkHelper = FitApp.getHawkHelper();

    /**
     * Метод удаления авто
     *
     * @param id идентификатор авто
     * @return возвращает true, если удаление произошло успешно
     */
    public static Single<Boolean> deleteCar(long id) {
        // Local records are removed only after the server call succeeds; a server error ends the
        // chain before the local database is touched.
        return CommonUtils.applyApiConversion(RetrofitManager.getAppropriate(NetworkConfig.USUAL).deleteCar(id, hawkHelper.getToken())
                .subscribeOn(Schedulers.io()))
                .flatMap(response ->
                        // после удаления автомобиля на сервере удаляем его и у себя в БД
                        FitApp.getRealmHelper().getCar(id)
                                .flatMap(car -> {
                                    if (car.isPresent()) {
                                        return CarsHelper.deleteCarInfo(car.get());
                                    }
                                    // A car missing from the local database is not an error; the
                                    // result is still true.
                                    return Single.just(1);
                                })
                                .subscribeOn(Schedulers.io())
                                .map((deletedCount) -> true));
    }

    /**
     * Метод, последовательно удаляющий информацию об авто
     *
     * @param car автомобиль
     * @return возвращает число удаленных записей
     */
    public static Single<Integer> deleteCarInfo(Car car) {
        String vin = car.getVin_number();

        // zip emits only after all three deletions finish and fails if any of them fails; the sum
        // is the total number of removed records.
        return Single.zip(
                // удаляем информацию о мр авто
                FitApp.getRealmHelper().deleteAlarmMileageByVin(vin),
                FitApp.getRealmHelper().deleteAlarmByVin(vin),
                // удаляем само авто
                FitApp.getRealmHelper().deleteCar(car.getId()),
                (deletedMileageAlarms, deletedAlarms, deletedCarsCount) ->
                        deletedMileageAlarms + deletedAlarms + deletedCarsCount)
        // проверяем активность удаляемого авто
        .flatMap(deletedCount -> {
            // Runs after the car itself is deleted, so the replacement picked below cannot be the
            // deleted car. A null active VIN never matches.
            if (hawkHelper.getUserActiveVin() != null && hawkHelper.getUserActiveVin().equals(vin)) {
                // если удаляли активный авто, то ставим активным первый из существующих
                return FitApp.getRealmHelper()
                        .getFirstAvailableCar()
                        .map(car1 -> updateActiveVin(deletedCount, car1));
            } else {
                return Single.just(deletedCount);
            }
        });
    }

    /**
     * Метод обновления активного авто
     *
     * @param deletedCount количество удаленных записей
     * @param car автомобиль
     * @return возвращает число удаленных записей
     */
    public static Integer updateActiveVin(Integer deletedCount, Optional<Car> car) {
        // With no cars left, the active VIN is cleared to null.
        String vin = car.orNull() == null ? null : car.get().getVin_number();
        hawkHelper.setUserActiveVin(vin);
        return deletedCount;
    }

    public static String getCarText(Car car) {
        if (car == null) {
            return "";
        }
        String mark = car.getCar_mark_name() == null ? ""
                : car.getCar_mark_name();
        String model = car.getCar_model_name() == null ? ""
                : car.getCar_model_name();
        // Null mark or model names become empty, so a car with no mark and year 2019 gives "
        // model, 2019" with a leading space.
        return String.format(Locale.getDefault(), "%s %s, %d", mark, model, car.getYear());
    }

    public static String averageMileage(Car car) {
        // Returns null, not an empty string, when the car is null or its daily average is zero or
        // negative.
        if (car != null && car.getAvg_day_mileage() > 0L) {
            return FitApp.getContext().getResources().getString(R.string.cars_mileage_average) + " "
                    + car.getAvg_day_mileage() + " " + FitApp.getContext().getResources().getString(R.string.odometer);
        }
        return null;
    }

    /**
     * Функция возвращает объект автомобиля
     *
     * @param car - автомобиль Realm
     */
    public static Car getRawCopy(Car car) {
        // Builds a separate object holding only the fields listed; any other field of Car keeps
        // its default value in the copy.
        Car newCar = new Car();
        newCar.setId(car.getId());
        newCar.setVin_number(car.getVin_number());
        newCar.setCar_mark_id(car.getCar_mark_id());
        newCar.setCar_model_id(car.getCar_model_id());
        newCar.setCar_mark_name(car.getCar_mark_name());
        newCar.setCar_model_name(car.getCar_model_name());
        newCar.setBody_type(car.getBody_type());
        newCar.setMileage(car.getMileage());
        newCar.setYear(car.getYear());
        newCar.setCarBodyNoClickable(car.isCarBodyNoClickable());
        newCar.setLoadingRemind(car.isLoadingRemind());
        newCar.setActive(car.isActive());
        newCar.setAvg_day_mileage(car.getAvg_day_mileage());
        newCar.setCalculated_mileage(car.getCalculated_mileage());
        newCar.setImage(car.getImage());
        return newCar;
    }

}

/*
 * Flattens every vehicle's alarms into one list and stamps each alarm with its vehicle's VIN,
 * using the vehicle's current mileage as the desired mileage.
 */
package ru.jalvetix.mobile.helpers;

import java.util.ArrayList;
import java.util.List;

import ru.jalvetix.mobile.domain.entities.AlarmMileage;
import ru.jalvetix.mobile.domain.entities.Data;

public class MileageAlarmsHelper {

    public static List<AlarmMileage> getAllAlarms(List<Data> datas){
        List<AlarmMileage> allAlarms = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            Data data = datas.get(i);
            String vinNumber = data.getVin_number();
            List<AlarmMileage> dataAlarms = data.getAlarms();
            for (int j = 0; j < dataAlarms.size(); j++) {
                AlarmMileage alarm = dataAlarms.get(j);
                // The alarm objects are changed in place and added, so the source lists also see
                // these values.
                alarm.setVin_number(vinNumber);
                alarm.setDesired_mileage(data.getCurrent_mileage());
                allAlarms.add(alarm);
            }

        }
        return allAlarms;

    }
}

/*
 * An RxJava map step that passes a captured Alarm and each emitted Integer to
 * AlarmEditFragment.passAlarm, then emits that same captured Alarm instead of the Integer.
 */
package app.support.rx.presentation.main;

import io.reactivex.functions.Function;

import ru.jalvetix.mobile.domain.entities.Alarm;
import ru.jalvetix.mobile.presentation.main.AlarmEditFragment;

public final class AlarmEditFunction implements Function {
    private final Alarm alarm;

    public AlarmEditFunction(Alarm alarm) {
        this.alarm = alarm;
    }

    @Override
    public final Object apply(Object obj) {
        Alarm alarm = this.alarm;
        AlarmEditFragment.passAlarm(alarm, (Integer) obj);
        return alarm;
    }
}

/*
 * Holds one time option as a unit string, an integer amount and a checked flag, with plain
 * accessors. A nested holder wraps a list of such options, and a static comparator orders options
 * for sorting.
 */
package ru.jalvetix.mobile.domain.entities;

import java.util.ArrayList;
import java.util.Comparator;

import ru.jalvetix.mobile.presentation.main.AlarmParentFragment;

public class Times {
    public String time_uom;
    public int time_value;
    public boolean checked;

    /**
     * The checked argument is a boxed Boolean unboxed on assignment, so passing null throws a
     * NullPointerException.
     */
    public Times(String time_uom, int time_value, Boolean checked) {
        this.time_uom = time_uom;
        this.time_value = time_value;
        this.checked = checked;
    }

    public boolean getChecked() {
        return checked;
    }

    public String getTime_uom() {
        return time_uom;
    }

    public int getTime_value() {
        return time_value;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setTime_uom(String time_uom) {
        this.time_uom = time_uom;
    }

    public void setTime_value(int time_value) {
        this.time_value = time_value;
    }

    /**
     * As a non-static inner class, an instance can only be created through an existing Times
     * object.
     */
    public class ArrayTimes{
        public ArrayList<Times> timesString;

        public ArrayList<Times> getTimesString() {
            return timesString;
        }

        public void setTimesString(ArrayList<Times> timesString) {
            this.timesString = timesString;
        }
    }

    public static class TimesComparator implements java.util.Comparator<Times> {
        @Override
        public int compare(Times o1, Times o2) {
            // Only options whose unit equals AlarmParentFragment.WEEK get a weight of value times
            // 7, and any other unit weighs 0. Returning second minus first puts heavier options
            // first: 2 weeks (14) against 3 of another unit (0) gives -14, so the two-week option
            // sorts first. A null unit throws NullPointerException.
            int first = 0;
            int second = 0;
            if(o1.getTime_uom().equals(AlarmParentFragment.WEEK)){first = o1.getTime_value()*7;}
            if(o2.getTime_uom().equals(AlarmParentFragment.WEEK)){second = o2.getTime_value()*7;}
            return second-first;
        }
    }
}

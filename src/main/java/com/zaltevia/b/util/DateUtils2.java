package com.zaltevia.b.util;

import java.util.Calendar;
import java.util.Date;

/**
 * Ages in whole years, as of today.
 */
public class DateUtils2 {

    /**
     * month is zero-based, as Calendar.MONTH and date pickers give it. A birthday later this year
     * than today counts one year less; a future date gives a negative age.
     */
    public static int getAge(int year, int month, int day) {
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - year;
        int thisMonth = today.get(Calendar.MONTH);
        if (thisMonth < month || (thisMonth == month && today.get(Calendar.DAY_OF_MONTH) < day)) {
            age--;
        }
        return age;
    }

    /**
     * A null date gives 0.
     */
    public static int getAgeFromDate(Date date) {
        if (date == null) {
            return 0;
        }
        Calendar birth = Calendar.getInstance();
        birth.setTime(date);
        return getAge(birth.get(Calendar.YEAR), birth.get(Calendar.MONTH), birth.get(Calendar.DAY_OF_MONTH));
    }
}

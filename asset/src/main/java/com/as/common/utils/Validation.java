/*
 * Date conversion delegate; convertDate returns exactly what DateUtils.convert returns, null
 * included.
 */
package com.as.common.utils;

import java.util.Date;

public class Validation {

    public static java.sql.Date convertDate(Date date) {
        return DateUtils.convert(date);
    }
}

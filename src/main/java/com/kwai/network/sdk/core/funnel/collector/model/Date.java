/*
 * Holds a calendar date as plain int fields and exposes them to name-based access through
 * PathAccessor, with getPath reading one field and setPath writing one.
 */
package com.kwai.network.sdk.core.funnel.collector.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.kwai.network.sign.PathAccessor;

/**
 * Date
 */
@Keep
public class Date implements PathAccessor {

    public int year;
    public int month;
    public int day;
    public int weekday;

    @Override
    public void setPath(String path, Object value) {
        // Only year, month and day can be set; "weekday" or any other name throws
        // IllegalArgumentException. The cast unboxes, so a non-Integer value throws
        // ClassCastException, a null value throws NullPointerException, and so does a null path.
        switch (path) {
            case "year":
                this.year = (int) value;
                break;
            case "month":
                this.month = (int) value;
                break;
            case "day":
                this.day = (int) value;
                break;
            default:
                throw new IllegalArgumentException("set date." + path + " is not supported");
        }
    }

    @Override
    public boolean canSetPath() {
        return true;
    }

    @Override
    public Object getPath(String path) {
        // Unknown names return null rather than throwing, and known ones return boxed Integers.
        switch (path) {
            case "year":
                return year;
            case "month":
                return month;
            case "day":
                return day;
            case "weekday":
                return weekday;
            default:
                return null;
        }
    }

    @NonNull
    @Override
    public String toString() {
        // weekday is left out and there is no zero padding, so year 5, month 3, day 7 prints as
        // "5/3/7".
        return year + "/" + month + "/" + day;
    }
}

/*
 * Immutable holder for a year, month and day, compared by value. equals, hashCode and toString all
 * use the three fields, so two instances with the same numbers are interchangeable as map keys or
 * in sets.
 */
package app.zaldetro.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DatePickUpData {

    public final int year;

    public final int month;

    public final int day;

    /**
     * No range check is made; any int is stored as given.
     */
    public DatePickUpData(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public final int getDay() {
        return this.day;
    }

    public final int getMonth() {
        return this.month;
    }

    public final int getYear() {
        return this.year;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof DatePickUpData)) return false;

        DatePickUpData obj = (DatePickUpData) other;
        if (this.year != obj.year) return false;
        if (this.month != obj.month) return false;
        if (this.day != obj.day) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields with factor 31: for year 1, month 2, day 3 the result is (1*31+2)*31+3
        // = 1026.
        int result = Integer.hashCode(this.year);
        result = result * 31 + Integer.hashCode(this.month);
        result = result * 31 + Integer.hashCode(this.day);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "DatePickUpData(year=" + this.year + ", month=" + this.month + ", day=" + this.day + ")";
    }

}

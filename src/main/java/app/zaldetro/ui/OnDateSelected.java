/*
 * Event carrying a picked year, month and day of month as plain ints. It is compared, hashed and
 * printed by all three fields, so equal selections produce equal events.
 */
package app.zaldetro.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class OnDateSelected implements Event {

    public final int year;

    public final int month;

    public final int dayOfMonth;

    /**
     * Values are stored as given, with no range check.
     */
    public OnDateSelected(int year, int month, int dayOfMonth) {
        this.year = year;
        this.month = month;
        this.dayOfMonth = dayOfMonth;
    }

    public final int getDayOfMonth() {
        return this.dayOfMonth;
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
        if (!(other instanceof OnDateSelected)) return false;

        OnDateSelected obj = (OnDateSelected) other;
        if (this.year != obj.year) return false;
        if (this.month != obj.month) return false;
        if (this.dayOfMonth != obj.dayOfMonth) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields with factor 31: year 1, month 2, day 3 gives (1*31+2)*31+3 = 1026,
        // the same number DatePickUpData gives for the same fields.
        int result = Integer.hashCode(this.year);
        // Overflow in the multiplication wraps silently, which only changes the hash value.
        result = result * 31 + Integer.hashCode(this.month);
        result = result * 31 + Integer.hashCode(this.dayOfMonth);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "OnDateSelected(year=" + this.year + ", month=" + this.month + ", dayOfMonth=" + this.dayOfMonth + ")";
    }
}

/*
 * Immutable value holding five int resource ids for the marks screen's title, no-marks messages
 * and button. equals and hashCode use all five fields. noMarksFilteredRes has no getter, so it is
 * read through its public field.
 */
package app.marks;

public final class MarksScreenTexts {

    public final int titleRes;

    public final int noMarksTitleRes;

    public final int noMarksDescriptionRes;

    public final int noMarksFilteredRes;

    public final int buttonTextRes;

    public MarksScreenTexts(int titleRes, int noMarksTitleRes, int noMarksDescriptionRes, int noMarksFilteredRes, int buttonTextRes) {
        this.titleRes = titleRes;
        this.noMarksTitleRes = noMarksTitleRes;
        this.noMarksDescriptionRes = noMarksDescriptionRes;
        this.noMarksFilteredRes = noMarksFilteredRes;
        this.buttonTextRes = buttonTextRes;
    }

    public final int getButtonTextRes() {
        return this.buttonTextRes;
    }

    public final int getNoMarksDescriptionRes() {
        return this.noMarksDescriptionRes;
    }

    public final int getNoMarksTitleRes() {
        return this.noMarksTitleRes;
    }

    public final int getTitleRes() {
        return this.titleRes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MarksScreenTexts)) return false;

        MarksScreenTexts that = (MarksScreenTexts) o;

        // Returns false at the first differing id, so any single mismatch makes the texts unequal.
        if (this.titleRes != that.titleRes) return false;
        if (this.noMarksTitleRes != that.noMarksTitleRes) return false;
        if (this.noMarksDescriptionRes != that.noMarksDescriptionRes) return false;
        if (this.noMarksFilteredRes != that.noMarksFilteredRes) return false;
        return this.buttonTextRes == that.buttonTextRes;
    }

    @Override
    public int hashCode() {
        // Combines the fields in declaration order with multiplier 31, so ids 1 to 5 give
        // (((1*31+2)*31+3)*31+4)*31+5 = 986115. Reordering these lines changes every hash.
        int result = Integer.hashCode(this.titleRes);
        result = 31 * result + Integer.hashCode(this.noMarksTitleRes);
        result = 31 * result + Integer.hashCode(this.noMarksDescriptionRes);
        result = 31 * result + Integer.hashCode(this.noMarksFilteredRes);
        result = 31 * result + Integer.hashCode(this.buttonTextRes);
        return result;
    }

    @Override
    public String toString() {
        // The labels drop the Res suffix, so output reads title=, noMarksTitle= and so on rather
        // than the field names.
        return "MarksScreenTexts(title=" + this.titleRes + ", noMarksTitle=" + this.noMarksTitleRes + ", noMarksDescription=" + this.noMarksDescriptionRes + ", noMarksFiltered=" + this.noMarksFilteredRes + ", buttonText=" + this.buttonTextRes + ")";
    }
}

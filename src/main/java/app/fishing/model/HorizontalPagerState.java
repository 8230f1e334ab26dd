/*
 * Immutable value holding three int resource ids for one pager page: background, title and
 * description. equals and hashCode use all three fields, so two states built from the same ids are
 * interchangeable as map keys or when lists are compared.
 */
package app.fishing.model;

public final class HorizontalPagerState {

    public final int backgroundRes;

    public final int titleRes;

    public final int descriptionRes;

    public HorizontalPagerState(int backgroundRes, int titleRes, int descriptionRes) {
        this.backgroundRes = backgroundRes;
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
    }

    public final int getBackgroundRes() {
        return this.backgroundRes;
    }

    public final int getDescriptionRes() {
        return this.descriptionRes;
    }

    public final int getTitleRes() {
        return this.titleRes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HorizontalPagerState)) return false;

        HorizontalPagerState that = (HorizontalPagerState) o;

        if (this.backgroundRes != that.backgroundRes) return false;
        if (this.titleRes != that.titleRes) return false;
        return this.descriptionRes == that.descriptionRes;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31. For ids 1, 2 and 3 this gives
        // (1*31+2)*31+3 = 1026, and reordering these lines changes every hash.
        int result = Integer.hashCode(this.backgroundRes);
        result = 31 * result + Integer.hashCode(this.titleRes);
        result = 31 * result + Integer.hashCode(this.descriptionRes);
        return result;
    }

    @Override
    public String toString() {
        // The output starts with ComponentHorizontalPagerState rather than the class name, so
        // search logs for that prefix.
        return "ComponentHorizontalPagerState(backgroundRes=" + this.backgroundRes + ", titleRes=" + this.titleRes + ", descriptionRes=" + this.descriptionRes + ")";
    }
}

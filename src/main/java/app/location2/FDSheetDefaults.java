package app.location2;

public abstract class FDSheetDefaults {
    // Rounds down to the nearest multiple of 10.
    public static final float roundDown(float f) {
        // Floors toward negative infinity, so 37 gives 30 and -37 gives -40.
        return ((float) Math.floor(f / 10)) * 10;
    }

    // Rounds up to the nearest multiple of 10.
    public static final float roundUp(float f) {
        return ((float) Math.ceil(f / 10)) * 10;
    }
}

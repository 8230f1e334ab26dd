package analytics.events;

public abstract class PercentageUtils {

    public static final double percentOf(double d, double d2) {
        // Non-finite d gives NaN; zero d2 gives infinity or NaN. percentOf(25, 200) = 12.5.
        return Double.isFinite(d) ? (d * 100.0d) / d2 : Double.NaN;
    }

    public static final double complementPercentage(double d, double d2) {
        return 100.0d - percentOf(d, d2);
    }

    public static final double roundToMultiple(double d, double d2) {
        // rint rounds halves to even: roundToMultiple(12.5, 5) = 10.
        return Math.rint(d / d2) * d2;
    }
}

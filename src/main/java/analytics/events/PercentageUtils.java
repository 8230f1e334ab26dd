package analytics.events;

public abstract class PercentageUtils {

    public static final double percentOf(double value, double total) {
        // Non-finite value gives NaN; zero total gives infinity or NaN. percentOf(25, 200) = 12.5.
        return Double.isFinite(value) ? (value * 100.0d) / total : Double.NaN;
    }

    public static final double complementPercentage(double value, double total) {
        return 100.0d - percentOf(value, total);
    }

    public static final double roundToMultiple(double value, double multiple) {
        // rint rounds halves to even: roundToMultiple(12.5, 5) = 10.
        return Math.rint(value / multiple) * multiple;
    }
}

/*
 * Dagger factory for PercentFormat that needs no inputs: create returns the one factory held in
 * Holder, while get still builds a fresh PercentFormat on every call, so callers never share a
 * format object.
 */
package app.factory3;

public final class PercentFormatFactory implements dagger.internal.Factory<PercentFormat> {
    public static PercentFormatFactory create() {
        return Holder.getInstance();
    }

    public static PercentFormat newInstance() {
        return new PercentFormat();
    }

    @Override
    public PercentFormat get() {
        return newInstance();
    }

    // Holds the shared factory instance.
    public static abstract class Holder {
        public static final PercentFormatFactory INSTANCE = new PercentFormatFactory();

        public static PercentFormatFactory getInstance() {
            return INSTANCE;
        }
    }
}

/*
 * Marker type with two stateless singleton implementations, Alternative and Fallback, each reached
 * through its INSTANCE field.
 */
package app.location5;

public interface ModelSelector {
    public static final class Alternative implements ModelSelector {
        public static final Alternative INSTANCE = new Alternative();
    }

    public static final class Fallback implements ModelSelector {
        public static final Fallback INSTANCE = new Fallback();
    }
}

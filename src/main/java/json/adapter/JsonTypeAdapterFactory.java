package json.adapter;

/**
 * Maps a requested type to the adapter that converts it.
 */
public interface JsonTypeAdapterFactory {
    /**
     * Returns a type adapter for {@code type}.
     */
    JsonTypeAdapter create(p5.d_2 gson, w5.a_2 type);
}

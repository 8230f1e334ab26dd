package json.adapter;

import com.google.gson.JsonIOException;

import java.io.IOException;

/**
 * Base for converting one Java type to and from JSON. Subclasses supply read and write, and the
 * final helpers below build on them.
 */
public abstract class JsonTypeAdapter {

    /**
     * Writes one JSON value (an array, object, string, number, boolean or null)
     * for {@code value}.
     *
     * @param out   writer to write to.
     * @param value the Java object to write. May be null.
     */
    public abstract void write(x5.c out, Object value) throws IOException;

    /**
     * Converts {@code value} to a JSON tree.
     *
     * @param value the Java object to convert. May be null.
     */
    public final p5.g_2 toJsonTree(Object value) {
        try {
            // The value is written into a s5.f_2 writer rather than a stream, and the result is
            // taken from it with K0.
            s5.f_2 treeWriter = new s5.f_2();
            write(treeWriter, value);
            return treeWriter.K0();
        } catch (IOException e) {
            // IOException is checked, so it is rethrown as the unchecked JsonIOException, and
            // callers of toJsonTree need no throws clause.
            throw new JsonIOException(e);
        }
    }

    /**
     * Returns an adapter that reads and writes JSON nulls itself and delegates
     * all other values to this adapter.
     */
    public final JsonTypeAdapter nullSafe() {
        return new JsonTypeAdapter() {
            @Override
            public void write(x5.c out, Object value) throws IOException {
                // Null is handled here, so the wrapped adapter's write is never called with null.
                if (value == null) {
                    out.S();
                } else {
                    JsonTypeAdapter.this.write(out, value);
                }
            }

            @Override
            public Object read(x5.a_2 in) throws IOException {
                // Only a NULL token is handled here. Every other token goes to the wrapped
                // adapter's read unchanged.
                if (in.F0() == x5.b_2.NULL) {
                    in.B0();
                    return null;
                }
                return JsonTypeAdapter.this.read(in);
            }
        };
    }
    /**
     * Reads one JSON value (an array, object, string, number, boolean or null)
     * and converts it to a Java object. Returns the converted object.
     *
     * @return the converted Java object. May be null.
     */
    public abstract Object read(x5.a_2 in) throws IOException;
}

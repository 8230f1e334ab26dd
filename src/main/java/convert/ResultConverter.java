/*
 * Single-method contract that turns one raw result object into a value of another type.
 */
package convert;

public interface ResultConverter {
    vq.e convert(lr.g_2 rawResult);
}

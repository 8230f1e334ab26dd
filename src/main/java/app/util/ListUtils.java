/*
 * Wraps Arrays.asList, so the returned fixed-size list writes through to the given array.
 */
package app.util;

import java.util.Arrays;
import java.util.List;

public abstract class ListUtils {
    public static List asList(Object[] objArr) {
        return Arrays.asList(objArr);
    }
}

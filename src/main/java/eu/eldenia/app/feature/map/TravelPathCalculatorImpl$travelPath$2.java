/*
 * Supplies the starting value for the lazily created travel path in TravelPathCalculatorImpl. A
 * single shared instance is built once in the static initializer, and its invoke() returns a new,
 * empty ArrayList each time it is called.
 */
package eu.eldenia.app.feature.map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import eu.eldenia.app.modules.datasession.domain.Location2;

import java.util.ArrayList;
import java.util.List;

final class TravelPathCalculatorImpl$travelPath$2 extends Lambda<List<Location2>> implements Function0<List<Location2>> {
    public static final TravelPathCalculatorImpl$travelPath$2 INSTANCE;

    TravelPathCalculatorImpl$travelPath$2() {
        // The 0 passed to Lambda is the function's arity, matching the zero parameters of
        // Function0.
        super(0);
    }

    public final List<Location2> invoke() {
        return (List) (new ArrayList());
    }

    static {
        TravelPathCalculatorImpl$travelPath$2 instance = new TravelPathCalculatorImpl$travelPath$2();
        INSTANCE = instance;
    }
}

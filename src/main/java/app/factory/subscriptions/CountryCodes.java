/*
 * Holds one fixed list of two two-letter codes; the public field and its getter expose the same
 * list object.
 */
package app.factory.subscriptions;

import kotlin.collections.CollectionsKt;

import java.util.List;

public abstract class CountryCodes {
    public static final List<String> countryCodes = CollectionsKt.listOf(new String[]{"RU", "BY"});

    public static final List<String> getCountryCodes() {
        return countryCodes;
    }
}

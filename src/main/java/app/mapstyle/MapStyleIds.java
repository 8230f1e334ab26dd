/*
 * Holds six map style ids, each made by Id.Companion.fromSeed from a fixed seed word. Each id is
 * exposed as a public static final field and through a getter that returns that field unchanged.
 * The class is abstract and has only static members, so it cannot be instantiated directly.
 */
package app.mapstyle;

import eu.eldenia.core.utils.Id;

public abstract class MapStyleIds {
    /**
     * Computed during static initialisation, so every later read or getter call returns the same
     * String reference.
     */
    public static final String autumnPikeStyle = Id.Companion.fromSeed("autumnPike");
    public static final String caribbeanStyle = Id.Companion.fromSeed("caribbean");
    public static final String defaultGlobalStyle = Id.Companion.fromSeed("defaultGlobal");
    public static final String defaultPersonalStyle = Id.Companion.fromSeed("defaultPersonal");
    public static final String desaturatedStyle = Id.Companion.fromSeed("desaturated");
    public static final String detailedShallowsStyle = Id.Companion.fromSeed("detailedShallows");

    public static final String getAutumnPikeStyle() {
        return autumnPikeStyle;
    }

    public static final String getCaribbeanStyle() {
        return caribbeanStyle;
    }

    public static final String getDefaultGlobalStyle() {
        return defaultGlobalStyle;
    }

    public static final String getDefaultPersonalStyle() {
        return defaultPersonalStyle;
    }

    public static final String getDesaturatedStyle() {
        return desaturatedStyle;
    }

    public static final String getDetailedShallowsStyle() {
        return detailedShallowsStyle;
    }
}

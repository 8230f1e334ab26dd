/*
 * Names kinds of stored marks by a fixed type string that getType returns. Each nested subclass is
 * a singleton: its private constructor passes one literal to the base class, and callers use its
 * INSTANCE field.
 */
package deeper.persistence.couchbase.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class CouchbaseMarkType {

    public final String getType() {
        return type;
    }

    public static final class ZaldeTro extends CouchbaseMarkType {

        public static final ZaldeTro INSTANCE = new ZaldeTro();

        private ZaldeTro() {
            super("catch_log", null);
        }
    }

    public static final class SonarMark extends CouchbaseMarkType {

        public static final SonarMark INSTANCE = new SonarMark();

        private SonarMark() {
            super("sonar_mark", null);
        }
    }

    public static final class MapPlace extends CouchbaseMarkType {

        public static final MapPlace INSTANCE = new MapPlace();

        private MapPlace() {
            super("map_place", null);
        }
    }

    public static final class SavedWeatherPlace extends CouchbaseMarkType {

        public static final SavedWeatherPlace INSTANCE = new SavedWeatherPlace();

        private SavedWeatherPlace() {
            super("saved_weather_place", null);
        }
    }

    /**
     * Set once in the constructor and never changed. For the nested types it is the literal each
     * one passes to super.
     */
    private final String type;

    private CouchbaseMarkType(String type) {
        this.type = type;
    }

    /**
     * Ignores the marker. This is the constructor each nested subclass calls, always passing null
     * for it.
     */
    public CouchbaseMarkType(String type, DefaultConstructorMarker marker) {
        this(type);
    }
}

/*
 * Ties each kind of mark to a fixed type string, such as "map_place" or "sonar_mark", through
 * singleton subclasses. Each nested class has a private constructor and one INSTANCE built in its
 * static initializer, so getType returns the same string wherever that instance is used.
 */
package eu.eldenia.data.couchbase.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class CouchbaseMarkType {
    /**
     * Fixed by each subclass at construction and never changed afterwards.
     */
    private final String type;

    private CouchbaseMarkType(String type) {
        this.type = type;
    }

    /**
     * Only forwards to the private constructor; each nested class passes null for the unused
     * marker.
     */
    public CouchbaseMarkType(String type, DefaultConstructorMarker defaultConstructorMarker) {
        this(type);
    }

    public final String getType() {
        return this.type;
    }

    public static final class ZaldeTro extends CouchbaseMarkType {
        static final public CouchbaseMarkType.ZaldeTro INSTANCE;

        static {
            // Built once when the class is first used; the private constructor keeps it the only
            // instance.
            ZaldeTro instance = new ZaldeTro();
            INSTANCE = instance;
        }

        private ZaldeTro() {
            super("catch_log", (DefaultConstructorMarker) null);
        }
    }

    public static final class MapPlace extends CouchbaseMarkType {
        static final public CouchbaseMarkType.MapPlace INSTANCE;

        static {
            MapPlace instance = new MapPlace();
            INSTANCE = instance;
        }

        private MapPlace() {
            super("map_place", (DefaultConstructorMarker) null);
        }
    }

    public static final class SavedWeatherPlace extends CouchbaseMarkType {
        static final public CouchbaseMarkType.SavedWeatherPlace INSTANCE;

        static {
            SavedWeatherPlace instance = new SavedWeatherPlace();
            INSTANCE = instance;
        }

        private SavedWeatherPlace() {
            super("saved_weather_place", (DefaultConstructorMarker) null);
        }
    }

    public static final class SonarMark extends CouchbaseMarkType {
        static final public CouchbaseMarkType.SonarMark INSTANCE;

        static {
            SonarMark instance = new SonarMark();
            INSTANCE = instance;
        }

        private SonarMark() {
            super("sonar_mark", (DefaultConstructorMarker) null);
        }
    }
}

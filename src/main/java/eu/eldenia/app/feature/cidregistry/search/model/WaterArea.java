/*
 * Models the rows of a lake search list: a base type holding a title, with four nested kinds.
 * Header carries only a title. Water and Area are live search results whose display text lives in
 * titleSpannable, so their base title is an empty string. History is a saved search and keeps its
 * text in the base title. Water, Area and History each store a bounding box and a center point,
 * which the mappers fill from a server response or a stored history entity.
 */
package eu.eldenia.app.feature.cidregistry.search.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class WaterArea {
    /**
     * Set once through the constructor chain; for Header and History it is the caller's title, for
     * Water and Area it is empty.
     */
    private final String title;

    /**
     * Private, so it is only reached through the marker constructor below.
     */
    private WaterArea(String title) {
        this.title = title;
    }

    /**
     * The marker argument is ignored and every subclass passes null; it only gives the nested
     * classes a public route to the private constructor.
     */
    public WaterArea(String title, DefaultConstructorMarker marker) {
        this(title);
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Row with only a title; the null check runs after super, but a null title still throws before
     * the object is handed back.
     */
    public static final class Header extends WaterArea {
        public Header(String title) {
            super(title, null);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
        }
    }

    public static final class Water extends WaterArea {
        /**
         * Combined text for the row's second line; it is not null-checked here, unlike region.
         */
        private final String regionAndDistance;

        private final String region;

        /**
         * Display title; WaterAreasMapperImpl wraps the response title in a SpannableString.
         */
        private final CharSequence titleSpannable;

        /**
         * The box fields follow the order maxX, maxY, minX, minY in the constructor, and both
         * mappers pass them in that order.
         */
        private final double maxX;

        private final double maxY;

        private final double minX;

        private final double minY;

        private final double centerLatitude;

        private final double centerLongitude;

        /**
         * Scaled coverage; WaterAreasMapperImpl stores the response value divided by 100 with
         * integer division.
         */
        private final int coverage;

        /**
         * Parameter order differs from field order: coverage comes before the box, so a swapped
         * int and double would still compile and must be checked by hand.
         */
        public Water(CharSequence titleSpannable, String regionAndDistance, String region, int coverage, double maxX, double maxY, double minX, double minY, double centerLatitude, double centerLongitude) {
            super("", null);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(titleSpannable, "titleSpannable");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(region, "region");
            this.titleSpannable = titleSpannable;
            this.regionAndDistance = regionAndDistance;
            this.region = region;
            this.maxX = maxX;
            this.maxY = maxY;
            this.minX = minX;
            this.minY = minY;
            this.centerLatitude = centerLatitude;
            this.centerLongitude = centerLongitude;
            this.coverage = coverage;
        }

        public final CharSequence getTitleSpannable() {
            return this.titleSpannable;
        }

        public final String getRegionAndDistance() {
            return this.regionAndDistance;
        }

        public final String getRegion() {
            return this.region;
        }

        public final int getCoverage() {
            return this.coverage;
        }

        public final double getMaxX() {
            return this.maxX;
        }

        public final double getMaxY() {
            return this.maxY;
        }

        public final double getMinX() {
            return this.minX;
        }

        public final double getMinY() {
            return this.minY;
        }

        public final double getCenterLatitude() {
            return this.centerLatitude;
        }

        public final double getCenterLongitude() {
            return this.centerLongitude;
        }
    }

    /**
     * Result without region or coverage; unlike Water, its constructor performs no null checks.
     */
    public static final class Area extends WaterArea {

        private final CharSequence titleSpannable;

        /**
         * Distance text only; WaterAreasMapperImpl passes an empty string when no distance can be
         * computed.
         */
        private final String distance;

        private final double maxX;

        private final double maxY;

        private final double minX;

        private final double minY;

        private final double centerLatitude;

        private final double centerLongitude;

        public Area(CharSequence titleSpannable, String distance, double maxX, double maxY, double minX, double minY, double centerLatitude, double centerLongitude) {
            super("", null);
            this.titleSpannable = titleSpannable;
            this.distance = distance;
            this.maxX = maxX;
            this.maxY = maxY;
            this.minX = minX;
            this.minY = minY;
            this.centerLatitude = centerLatitude;
            this.centerLongitude = centerLongitude;
        }

        public final CharSequence getTitleSpannable() {
            return this.titleSpannable;
        }

        public final String getDistance() {
            return this.distance;
        }

        public final double getMaxX() {
            return this.maxX;
        }

        public final double getMaxY() {
            return this.maxY;
        }

        public final double getMinX() {
            return this.minX;
        }

        public final double getMinY() {
            return this.minY;
        }

        public final double getCenterLatitude() {
            return this.centerLatitude;
        }

        public final double getCenterLongitude() {
            return this.centerLongitude;
        }
    }

    /**
     * Saved search row built by LakeSearchEntityMapperImpl; regionAndDistance and region may be
     * null when the entity lacks them.
     */
    public static final class History extends WaterArea {
        private final String regionAndDistance;

        private final String region;

        private final double maxX;

        private final double maxY;

        private final double minX;

        private final double minY;

        private final double centerLatitude;

        private final double centerLongitude;

        /**
         * Only title is null-checked; it is stored in the base, so getTitle is the text to show
         * for this kind.
         */
        public History(String title, String regionAndDistance, String region, double maxX, double maxY, double minX, double minY, double centerLatitude, double centerLongitude) {
            super(title, null);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
            this.regionAndDistance = regionAndDistance;
            this.region = region;
            this.maxX = maxX;
            this.maxY = maxY;
            this.minX = minX;
            this.minY = minY;
            this.centerLatitude = centerLatitude;
            this.centerLongitude = centerLongitude;
        }

        public final String getRegionAndDistance() {
            return this.regionAndDistance;
        }

        public final String getRegion() {
            return this.region;
        }

        public final double getMaxX() {
            return this.maxX;
        }

        public final double getMaxY() {
            return this.maxY;
        }

        public final double getMinX() {
            return this.minX;
        }

        public final double getMinY() {
            return this.minY;
        }

        public final double getCenterLatitude() {
            return this.centerLatitude;
        }

        public final double getCenterLongitude() {
            return this.centerLongitude;
        }
    }
}

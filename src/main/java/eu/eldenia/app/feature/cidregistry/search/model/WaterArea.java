package eu.eldenia.app.feature.cidregistry.search.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Base type for search list rows: a section header, a water body, an area, or a past search.
 */
public abstract class WaterArea {
    private final String title;

    private WaterArea(String str) {
        this.title = str;
    }

    public WaterArea(String str, DefaultConstructorMarker marker) {
        this(str);
    }

    /**
     * For Water and Area this is always the empty string, since their display title is kept in
     * getTitleSpannable instead. Header and History keep the title they are given.
     */
    public final String getTitle() {
        return this.title;
    }

    public static final class Header extends WaterArea {
        public Header(String str) {
            super(str, null);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "title");
        }
    }

    /**
     * A water body result. Its title is a CharSequence so styled text can be kept.
     * regionAndDistance is the combined display line and region is the bare region.
     */
    public static final class Water extends WaterArea {
        private final String regionAndDistance;

        private final String region;

        private final CharSequence titleSpannable;

        private final double maxX;

        private final double maxY;

        private final double minX;

        private final double minY;

        private final double centerLatitude;

        private final double centerLongitude;

        private final int coverage;

        /**
         * Arguments go in this order: coverage, then bounds as maxX, maxY, minX, minY, then center
         * latitude and longitude. All bounds are doubles, so swapping them still compiles.
         */
        public Water(CharSequence charSequence, String str, String str2, int coverage, double d, double d2, double d3, double d4, double d5, double d6) {
            super("", null);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(charSequence, "titleSpannable");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str2, "region");
            this.titleSpannable = charSequence;
            this.regionAndDistance = str;
            this.region = str2;
            this.maxX = d;
            this.maxY = d2;
            this.minX = d3;
            this.minY = d4;
            this.centerLatitude = d5;
            this.centerLongitude = d6;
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
     * An area result. It carries a distance string but no region or coverage.
     */
    public static final class Area extends WaterArea {

        private final CharSequence titleSpannable;

        private final String distance;

        private final double maxX;

        private final double maxY;

        private final double minX;

        private final double minY;

        private final double centerLatitude;

        private final double centerLongitude;

        /**
         * Bounds follow the same order as in Water: maxX, maxY, minX, minY, then center latitude
         * and longitude.
         */
        public Area(CharSequence charSequence, String str, double d2, double d3, double d4, double d5, double d6, double d7) {
            super("", null);
            this.titleSpannable = charSequence;
            this.distance = str;
            this.maxX = d2;
            this.maxY = d3;
            this.minX = d4;
            this.minY = d5;
            this.centerLatitude = d6;
            this.centerLongitude = d7;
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
     * A stored search shown again in the history list. Unlike Water, its title is a plain String
     * passed up to WaterArea.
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
         * Parameters are the title, regionAndDistance and region, then bounds in maxX, maxY, minX,
         * minY order, then the center point.
         */
        public History(String str, String str2, String str3, double d, double d2, double d3, double d4, double d5, double d6) {
            super(str, null);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "title");
            this.regionAndDistance = str2;
            this.region = str3;
            this.maxX = d;
            this.maxY = d2;
            this.minX = d3;
            this.minY = d4;
            this.centerLatitude = d5;
            this.centerLongitude = d6;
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

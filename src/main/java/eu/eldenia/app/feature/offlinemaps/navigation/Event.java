/*
 * Describes the actions the offline-maps navigation screen can raise, as nested subclasses of one
 * abstract base. LoadData and DownloadLater carry no data and exist as single shared INSTANCE
 * objects. Open carries a package name, and Download, DownloadAnyway, Cancel and Delete each carry
 * a package id that the constructor rejects if null. None of the classes overrides equals, so two
 * data-carrying events with the same id are distinct objects, while the two singletons can be
 * matched by identity.
 */
package eu.eldenia.app.feature.offlinemaps.navigation;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Event {

    public static final class LoadData extends Event {

        /**
         * The private constructor together with this field makes INSTANCE the only LoadData, so
         * handlers can compare against it with ==.
         */
        public static final LoadData INSTANCE = new LoadData();

        private LoadData() {
            super(null);
        }
    }

    public static final class Open extends Event {
        private final String packageName;

        public Open(final String packageName) {
            super(null);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(packageName, "packageName");
            this.packageName = packageName;
        }

        public final String getPackageName() {
            return this.packageName;
        }
    }

    public static final class Download extends Event {
        private final String packageId;

        public Download(final String packageId) {
            super(null);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(packageId, "packageId");
            this.packageId = packageId;
        }

        public final String getPackageId() {
            return this.packageId;
        }
    }

    public static final class DownloadAnyway extends Event {
        private final String packageId;

        public DownloadAnyway(final String packageId) {
            super(null);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(packageId, "packageId");
            this.packageId = packageId;
        }

        public final String getPackageId() {
            return this.packageId;
        }
    }

    public static final class DownloadLater extends Event {

        public static final DownloadLater INSTANCE = new DownloadLater();

        private DownloadLater() {
            super(null);
        }
    }

    public static final class Cancel extends Event {
        private final String packageId;

        public Cancel(final String packageId) {
            super(null);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(packageId, "packageId");
            this.packageId = packageId;
        }

        public final String getPackageId() {
            return this.packageId;
        }
    }

    public static final class Delete extends Event {
        private final String packageId;

        public Delete(final String packageId) {
            super(null);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(packageId, "packageId");
            this.packageId = packageId;
        }

        public final String getPackageId() {
            return this.packageId;
        }
    }

    private Event() {
    }

    /**
     * The marker is ignored; every nested event passes null and ends up in the private no-argument
     * constructor.
     */
    public Event(final DefaultConstructorMarker marker) {
        this();
    }

}

/*
 * Models the four events the map toast reacts to as a small type hierarchy: close button clicked,
 * quick settings closed, quick settings opened, and scan state changed. No event carries data, and
 * each exists as one shared INSTANCE, so handlers can match by type or by identity.
 */
package eu.eldenia.app.feature.map.toast;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Action {
    private Action() {
    }

    /**
     * Only delegates to the private constructor and ignores the marker argument. Every nested
     * action passes null here.
     */
    public Action(DefaultConstructorMarker marker) {
        this();
    }

    public static final class CloseButtonClicked extends Action {
        public static final CloseButtonClicked INSTANCE = new CloseButtonClicked();

        private CloseButtonClicked() {
            super(null);
        }
    }

    public static final class QuickSettingsClosed extends Action {
        public static final QuickSettingsClosed INSTANCE = new QuickSettingsClosed();

        private QuickSettingsClosed() {
            super(null);
        }
    }

    public static final class QuickSettingsOpened extends Action {
        public static final QuickSettingsOpened INSTANCE = new QuickSettingsOpened();

        private QuickSettingsOpened() {
            super(null);
        }
    }

    public static final class ScanStateChanged extends Action {
        public static final ScanStateChanged INSTANCE = new ScanStateChanged();

        private ScanStateChanged() {
            super(null);
        }
    }
}

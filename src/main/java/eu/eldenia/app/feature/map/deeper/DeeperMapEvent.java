/*
 * Defines the set of commands sent to the Deeper map as subclasses of MapEvent, each carrying an
 * EventData payload that goes straight to the MapEvent constructor. The private base constructor
 * is reached through a public one that takes a DefaultConstructorMarker and passes on only the
 * data. Most subclasses add nothing but their type, so code that handles these events must tell
 * them apart by class. ActivateMark is the only one with a field of its own, a mark id.
 */
package eu.eldenia.app.feature.map.deeper;

import kotlin.jvm.internal.DefaultConstructorMarker;

import eu.eldenia.map.EventData;
import eu.eldenia.map.MapEvent;

public abstract class DeeperMapEvent extends MapEvent {
    private DeeperMapEvent(EventData data) {
        super(data);
    }

    /**
     * The marker argument is never read, and every subclass here passes null for it.
     */
    public DeeperMapEvent(EventData data, DefaultConstructorMarker marker) {
        this(data);
    }

    public static final class SetLayers extends DeeperMapEvent {
        public SetLayers(EventData data) {
            super(data, null);
        }
    }

    public static final class BuildDynamicPolygons extends DeeperMapEvent {
        public BuildDynamicPolygons(EventData data) {
            super(data, null);
        }
    }

    public static final class BuildStaticPolygons extends DeeperMapEvent {
        public BuildStaticPolygons(EventData data) {
            super(data, null);
        }
    }

    public static final class UpdateHumanPosition extends DeeperMapEvent {
        public UpdateHumanPosition(EventData data) {
            super(data, null);
        }
    }

    public static final class UpdateBoatPosition extends DeeperMapEvent {
        public UpdateBoatPosition(EventData data) {
            super(data, null);
        }
    }

    public static final class UpdateAccuracyCirclePosition extends DeeperMapEvent {
        public UpdateAccuracyCirclePosition(EventData data) {
            super(data, null);
        }
    }

    public static final class UpdateDeeperPosition extends DeeperMapEvent {
        public UpdateDeeperPosition(EventData data) {
            super(data, null);
        }
    }

    public static final class BuildTravelLine extends DeeperMapEvent {
        public BuildTravelLine(EventData data) {
            super(data, null);
        }
    }

    public static final class BuildIceHoles extends DeeperMapEvent {
        public BuildIceHoles(EventData data) {
            super(data, null);
        }
    }

    public static final class SetActivePrireTia extends DeeperMapEvent {
        public SetActivePrireTia(EventData data) {
            super(data, null);
        }
    }

    public static final class ToggleHumanIconVisibility extends DeeperMapEvent {
        public ToggleHumanIconVisibility(EventData data) {
            super(data, null);
        }
    }

    public static final class TrackPosition extends DeeperMapEvent {
        public TrackPosition(EventData data) {
            super(data, null);
        }
    }

    public static final class Zoom extends DeeperMapEvent {
        public Zoom(EventData data) {
            super(data, null);
        }
    }

    public static final class BuildMarks extends DeeperMapEvent {
        public BuildMarks(EventData data) {
            super(data, null);
        }
    }

    /**
     * Enabling and disabling personal bathymetry are two separate event types, neither with a flag
     * of its own. The same split is used for global bathymetry.
     */
    public static final class EnablePersonalBathymetry extends DeeperMapEvent {
        public EnablePersonalBathymetry(EventData data) {
            super(data, null);
        }
    }

    public static final class DisablePersonalBathymetry extends DeeperMapEvent {
        public DisablePersonalBathymetry(EventData data) {
            super(data, null);
        }
    }

    public static final class EnableGlobalBathymetry extends DeeperMapEvent {
        public EnableGlobalBathymetry(EventData data) {
            super(data, null);
        }
    }

    public static final class DisableGlobalBathymetry extends DeeperMapEvent {
        public DisableGlobalBathymetry(EventData data) {
            super(data, null);
        }
    }

    /**
     * A style change for global bathymetry has no style field here, so any style value has to
     * travel in EventData.
     */
    public static final class ChangeGlobalBathymetryStyle extends DeeperMapEvent {
        public ChangeGlobalBathymetryStyle(EventData data) {
            super(data, null);
        }
    }

    public static final class DepthPopup extends DeeperMapEvent {
        public DepthPopup(EventData data) {
            super(data, null);
        }
    }

    public static final class ActivateMark extends DeeperMapEvent {
        /**
         * Stored as given at construction, with no check for null.
         */
        private final String id;

        public ActivateMark(String id, EventData data) {
            super(data, null);
            this.id = id;
        }

        public final String getId() {
            return this.id;
        }
    }

    /**
     * DeactivateMark and RemoveMark carry no id, unlike ActivateMark, so any target mark for them
     * has to come from EventData.
     */
    public static final class DeactivateMark extends DeeperMapEvent {
        public DeactivateMark(EventData data) {
            super(data, null);
        }
    }

    public static final class RemoveMark extends DeeperMapEvent {
        public RemoveMark(EventData data) {
            super(data, null);
        }
    }

    public static final class ZoomToFitBounds extends DeeperMapEvent {
        public ZoomToFitBounds(EventData data) {
            super(data, null);
        }
    }

    public static final class StoppedMoving extends DeeperMapEvent {
        public StoppedMoving(EventData data) {
            super(data, null);
        }
    }

    /**
     * Like most events here, OutlineSelected carries only its EventData.
     */
    public static final class OutlineSelected extends DeeperMapEvent {
        public OutlineSelected(EventData data) {
            super(data, null);
        }
    }
}

package app.sensitivity;

import java.util.Collection;
import java.util.List;

import eu.eldenia.features.bathymetry.SketchMode;

/**
 * Common interface for bottom track recording and depth lookup.
 */
public interface TrackRecorder {

    /**
     * Loads track segments used for depth lookups.
     */
    void loadSegments(List<TrackSegment> segments);

    /**
     * Sets the recording mode.
     */
    void setMode(SketchMode mode);

    /**
     * Adds a new bottom track point to the recorder.
     */
    void addPoint(double latitude, double longitude, float depth);

    /**
     * Returns the recorded tracks for the given profile.
     */
    Collection<TrackDetails> findTracks(SensitivityProfile profile, boolean showPenetrator);

    /**
     * Resets the internal tracker state.
     */
    void reset();

    /**
     * Returns the depth at the given latitude and longitude.
     */
    float depthAt(double latitude, double longitude);
}

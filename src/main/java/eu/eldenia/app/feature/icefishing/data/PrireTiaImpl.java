/*
 * A single PrireTia with a fixed id and a mutable time range, location and depth; equals and
 * hashCode depend on the id alone.
 */
package eu.eldenia.app.feature.icefishing.data;

import kotlin.ranges.LongRange;

import eu.eldenia.app.modules.datasession.model.PrireTia;
import eu.eldenia.app.modules.datasession.model.Location2;

public final class PrireTiaImpl implements PrireTia {
    private final long id;
    private LongRange timeRange;
    private Location2 location;
    private float depth;

    @Override
    public double distanceTo(PrireTia other) {
        return PrireTia.DefaultImpls.distanceTo(this, other);
    }

    @Override
    public long getId() {
        return this.id;
    }

    @Override
    public LongRange getTimeRange() {
        return this.timeRange;
    }

    @Override
    public void setTimeRange(LongRange timeRange) {
        this.timeRange = timeRange;
    }

    @Override
    public Location2 getLocation() {
        return this.location;
    }

    @Override
    public void setLocation(Location2 location) {
        this.location = location;
    }

    @Override
    public float getDepth() {
        return this.depth;
    }

    @Override
    public void setDepth(float depth) {
        this.depth = depth;
    }

    /**
     * Worked example: for the empty range 100..99, getFirst is 100, so timestamp 150 is accepted
     * and 50 is not. For 100..200, only 100 through 200 inclusive match.
     */
    @Override
    public boolean contains(long timestamp) {
        // Either test is enough. The second one accepts timestamps from the range's first value
        // onward, but only while the range is empty.
        return this.getTimeRange().contains(timestamp) || timestamp >= this.getTimeRange().getFirst() && this.getTimeRange().isEmpty();
    }

    /**
     * Two objects with the same id are equal even when their ranges, locations or depths differ,
     * which is what lets ClusteredPrireTiaImpl.add replace an older copy.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof PrireTiaImpl && this.getId() == ((PrireTiaImpl)other).getId();
    }

    @Override
    public int hashCode() {
        // Hashes only the id, which keeps it consistent with equals.
        return Long.hashCode(this.getId());
    }

    public PrireTiaImpl(long id, LongRange timeRange, Location2 location, float depth) {
        this.id = id;
        this.timeRange = timeRange;
        this.location = location;
        this.depth = depth;
    }
}

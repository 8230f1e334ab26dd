/*
 * Holds a list of PrireTia elements with no equal duplicates, plus a mutable time range, location
 * and depth that start out empty, default and -1. add and remove maintain the list, getElements
 * hands out a copy, and contains(timestamp) checks the cluster range before scanning the elements.
 */
package eu.eldenia.app.feature.icefishing.data;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.LongRange;

import eu.eldenia.app.modules.datasession.model.ElementCluster;
import eu.eldenia.app.modules.datasession.model.PrireTia;
import eu.eldenia.app.modules.datasession.model.Location2;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps PrireTia elements in insertion order. The cluster's own range, location and depth are set
 * from outside.
 */
public final class ClusteredPrireTiaImpl implements ElementCluster {

    /**
     * Only add appends to this list, and it first removes any equal entry, so the list never holds
     * two equal elements.
     */
    private final List<PrireTia> _elements;
    private final long id;
    private LongRange timeRange;
    private Location2 location;
    private float depth;

    @Override
    public double distanceTo(PrireTia other) {
        return ElementCluster.DefaultImpls.distanceTo(this, other);
    }

    @Override
    public long getId() {
        return this.id;
    }

    public boolean isEmpty() {
        return ElementCluster.DefaultImpls.isEmpty(this);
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

    @Override
    public List<PrireTia> getElements() {
        // Returns a snapshot via Kotlin's toList, so callers cannot change the cluster through the
        // result, and later adds do not show up in it.
        return CollectionsKt.toList(this._elements);
    }

    @Override
    public int getSize() {
        return this._elements.size();
    }

    @Override
    public void add(PrireTia element) {
        // Re-adding an element moves it to the end of the list
        if (this.contains(element)) {
            // contains and remove rely on equals. For PrireTiaImpl that means id equality, so an
            // instance with the same id replaces the old entry.
            this.remove(element);
        }

        this._elements.add(element);
    }

    /**
     * Matches by equals and removes at most one entry, which is enough because add keeps entries
     * unique.
     */
    public void remove(PrireTia element) {
        this._elements.remove(element);
    }

    public boolean contains(PrireTia element) {
        return this._elements.contains(element);
    }

    @Override
    public boolean contains(long timestamp) {
        // The cluster range is checked first. With the initial empty range, contains returns false
        // for every timestamp, even if an element would accept it, until setTimeRange is called.
        if (this.getTimeRange().contains(timestamp)) {
            for (PrireTia element : this._elements) {
                if (element.contains(timestamp)) {
                    return true;
                }
            }
        }

        return false;
    }

    public ClusteredPrireTiaImpl(long id) {
        this.id = id;
        this._elements = new ArrayList<>();
        this.timeRange = LongRange.Companion.getEMPTY();
        this.location = Location2.Companion.getDefault();
        this.depth = -1.0F;
    }
}

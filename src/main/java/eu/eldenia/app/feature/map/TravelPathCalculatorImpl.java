/*
 * Keeps an ordered, in-memory list of Location2 points as a travel path, created on first access.
 * addToPath appends to it, clear empties it, and getTravelPathData returns a copy, so changes to
 * the returned list do not reach the stored path. getAngle looks up a point's predecessor in the
 * list and measures the bearing between the two with Android's Location.distanceBetween.
 * getPositionInTravelPathAtTimestamp scans the whole list for the point whose timestamp is
 * nearest.
 */
package eu.eldenia.app.feature.map;

import android.location.Location;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import eu.eldenia.app.modules.datasession.domain.Location2;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class TravelPathCalculatorImpl implements TravelPathCalculator {

    /**
     * The list is created by the Kotlin lazy delegate only when getTravelPath is first called, and
     * the same list is returned afterwards.
     */
    private final Lazy travelPathDelegate = LazyKt.lazy(TravelPathCalculatorImpl$travelPath$2.INSTANCE);

    private final List<Location2> getTravelPath() {
        return (List) this.travelPathDelegate.getValue();
    }

    @Override
    public void addToPath(Location2 location) {
        this.getTravelPath().add(location);
    }

    @Override
    public float getAngle(Location2 location) {
        // With fewer than two points no point can have a predecessor, so the angle is 0. A point
        // that is not in the path also yields 0.
        if (this.getTravelPath().size() >= 2) {
            Iterator locIterator = ((Iterable) this.getTravelPath()).iterator();

            Location2 location2;

            while (true) {
                if (!locIterator.hasNext()) {
                    location2 = null;
                    break;
                }

                Location2 element = (Location2) locIterator.next();
                if (Intrinsics.areEqual(element, location)) {
                    location2 = element;
                    break;
                }
            }

            Location2 currentLocation = location2;
            if (location2 != null) {
                // indexOf returns the first element equal to the location, so duplicates resolve
                // to their first occurrence. For a path [A, B, A], getAngle(A) finds index 0 and
                // returns 0 rather than the angle from B.
                int locationIndex = this.getTravelPath().indexOf(currentLocation);
                if (locationIndex - 1 < 0) {
                    return 0.0F;
                } else {
                    Location2 previousLocation = this.getTravelPath().get(locationIndex - 1);
                    return this.getAngle(previousLocation, location);
                }
            } else {
                return 0.0F;
            }
        } else {
            return 0.0F;
        }
    }

    @Override
    public float getAngle(Location2 firstLocation, Location2 secondLocation) {
        float[] results = new float[2];
        Location.distanceBetween(firstLocation.getLatitude(), firstLocation.getLongitude(),
                secondLocation.getLatitude(), secondLocation.getLongitude(), results);
        // distanceBetween writes the distance to results[0] and the initial bearing in degrees to
        // results[1], so two slots are enough. The bearing is returned negated, so a path heading
        // due east (bearing 90) gives -90.
        return -results[1];
    }

    public Location2 getPositionInTravelPathAtTimestamp(long timestamp) {
        Iterator<Location2> iterator = getTravelPath().iterator();
        // An empty path returns null.
        if (!iterator.hasNext()) {
            return null;
        }

        Location2 next = iterator.next();

        if (iterator.hasNext()) {
            long currentDiff= Math.abs(timestamp - next.getTimestamp());
            do {
                Location2 item = iterator.next();
                long diff = Math.abs(timestamp - item.getTimestamp());
                // Only a strictly smaller difference replaces the current best, so ties keep the
                // earlier point. For timestamp 100 and points at 90, 110 and 105, the differences
                // are 10, 10 and 5, and the point at 105 is returned.
                if (currentDiff > diff) {
                    next = item;
                    currentDiff = diff;
                }
            } while (iterator.hasNext());
        }

        return next;
    }

    @Override
    public void clear() {
        this.getTravelPath().clear();
    }

    public List<Location2> getTravelPathData() {
        return CollectionsKt.toMutableList((Collection) this.getTravelPath());
    }
}

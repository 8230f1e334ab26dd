/*
 * Turns a WelmeNoMissionPoint into a TrackSnapshot.PointInfo. It copies latitude and longitude
 * into a new Location, takes the index and mark id, and derives three flags. Both toLocation entry
 * points delegate to buildLocation.
 */
package app.mission;

import android.location.Location;

import app.quadadex.WelmeNoMissionPoint;
import app.map.element.TrackSnapshot;

public abstract class MissionPointMapper {
	public static final TrackSnapshot.PointInfo toLocation(WelmeNoMissionPoint p, Integer currentMarkIndex) {
		return buildLocation(p, currentMarkIndex);
	}

	public static final TrackSnapshot.PointInfo buildLocation(WelmeNoMissionPoint p, Integer currentMarkIndex) {
		Location loc = new Location("FromWelmeNoMissionPoint");
		loc.setLatitude(p.getLocation().getLatitude());
		loc.setLongitude(p.getLocation().getLongitude());

		int index = p.getIndex();
		String name = p.getMarkId();
		int pointIndex = p.getIndex();
		// A null currentMarkIndex gives false. With point index 3 and currentMarkIndex 3, the
		// point is marked current.
		boolean isCurrent = currentMarkIndex != null && pointIndex == currentMarkIndex.intValue();
		boolean hasActions = !p.getActions().isEmpty();
		// The last PointInfo flag comes from isHomePoint.
		boolean reached = p.isHomePoint();

		return new TrackSnapshot.PointInfo(loc, index, name, isCurrent, hasActions, reached);
	}

	// Default-argument bridge: bit 0 of the mask means currentMarkIndex was omitted
	public static TrackSnapshot.PointInfo toLocation$default(WelmeNoMissionPoint p, Integer currentMarkIndex, int mask, Object marker) {
		// With mask 1, any currentMarkIndex the caller passed is replaced by null, so isCurrent
		// becomes false.
		if ((mask & 1) != 0) {
			currentMarkIndex = null;
		}
		return buildLocation(p, currentMarkIndex);
	}
}

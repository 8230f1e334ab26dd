package app.immerse;

import java.util.Iterator;

import app.geo2.GeoLocation;
import kotlin.ranges.LongRange;

/**
 * EmptyTrack covers the no-item case, with id Long.MIN_VALUE.
 */
public interface Track {
  boolean containsId(long id);

  long getId();

  Iterator iterator();

  GeoLocation getLocation();

  LongRange getBounds();

  float getScale();
}

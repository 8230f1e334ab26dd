package app.immerse;

import java.util.Iterator;

import app.geo2.GeoLocation;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.LongRange;

/**
 * Track with no items; INSTANCE is the shared value with empty bounds and default location and
 * scale.
 */
public final class EmptyTrack implements Track {
  public static final EmptyTrack INSTANCE = new EmptyTrack();

  /**
   * Sentinel returned by getId(); containsId still answers false even for this id.
   */
  public static final long EMPTY_ID = Long.MIN_VALUE;

  public static final LongRange bounds;

  public static final GeoLocation origin;

  public static final float defaultScale;

  public static final int bufferSize;

  @Override
  public boolean containsId(long id) {
    return false;
  }

  @Override
  public long getId() {
    return EMPTY_ID;
  }

  @Override
  public Iterator iterator() {
    // A fresh ItemIterator on every call, over an empty list.
    return new ItemIterator(CollectionsKt.emptyList());
  }

  @Override
  public GeoLocation getLocation() {
    return origin;
  }

  @Override
  public LongRange getBounds() {
    return bounds;
  }

  @Override
  public float getScale() {
    return defaultScale;
  }

  static {
    // Each value comes from its type's companion default and is set once when the class loads.
    bounds = LongRange.Companion.getEMPTY();
    origin = GeoLocation.Companion.getDefault();
    defaultScale = Scale.Companion.getDefault();
    bufferSize = 8;
  }
}

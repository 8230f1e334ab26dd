/*
 * Maps a Mark to a TypedMarker, with an overload that also takes a boolean flag.
 */
package app.injection;

import app.marker.TypedMarker;
import app.marks3.Mark;

public interface ItemLoader {
    TypedMarker getMarker(Mark mark);

    TypedMarker getMarker(Mark mark, boolean flag);
}

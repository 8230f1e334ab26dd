/*
 * Exposes three drawable resource ids as constants for the marker, track and label icons.
 */
package app.resources3;

public abstract class IconResources {

    public static final int markerIconRes = R.drawable.ic_marker_edit;

    public static final int trackIconRes = R.drawable.ic_nav_route;

    public static final int labelIconRes = R.drawable.ic_tags;
}

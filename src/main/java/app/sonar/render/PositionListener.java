/*
 * Callback that reports a position change as a long offset plus x and y floats.
 */
package app.sonar.render;

public interface PositionListener {
	void onPositionChanged(long offset, float x, float y);
}

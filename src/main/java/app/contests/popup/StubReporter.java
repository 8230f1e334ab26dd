/*
 * Exposes one shared FilterState object through instance and declares nothing else.
 */
package app.contests.popup;

public final class StubReporter implements FilterState {
	public static final StubReporter instance = new StubReporter();
}

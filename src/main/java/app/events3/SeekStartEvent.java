/*
 * A field-less Event with no data, reached via its static instance.
 */
package app.events3;

public final class SeekStartEvent implements Event {

    public static final SeekStartEvent instance=new SeekStartEvent();

}

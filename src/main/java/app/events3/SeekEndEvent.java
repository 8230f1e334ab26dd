/*
 * A field-less Event, used through its shared static instance field.
 */
package app.events3;

public final class SeekEndEvent implements Event {

    public static final SeekEndEvent instance=new SeekEndEvent();

}

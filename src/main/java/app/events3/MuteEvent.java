/*
 * A field-less Event, used through its shared static instance field.
 */
package app.events3;

public final class MuteEvent implements Event {

    public static final MuteEvent instance=new MuteEvent();

}

/*
 * A field-less Event, used through its shared static instance field.
 */
package app.events3;

public final class UnmuteEvent implements Event {

    public static final UnmuteEvent instance=new UnmuteEvent();

}

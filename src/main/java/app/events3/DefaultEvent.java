/*
 * A field-less PaletteEvent, exposed as a shared static instance.
 */
package app.events3;

public final class DefaultEvent implements PaletteEvent {

    public static final DefaultEvent instance=new DefaultEvent();

}

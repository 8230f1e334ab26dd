/*
 * Another NoArgEvent singleton, never equal to BasicNoArgEvent because identity decides equality.
 */
package app.event2;

public final class DefaultNoArgEvent implements NoArgEvent {

  public static final DefaultNoArgEvent INSTANCE = new DefaultNoArgEvent();
}

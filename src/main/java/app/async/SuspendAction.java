/*
 * Marker subtype of SuspendInvocable that adds no members of its own.
 */
package app.async;

public interface SuspendAction extends SuspendInvocable {

}

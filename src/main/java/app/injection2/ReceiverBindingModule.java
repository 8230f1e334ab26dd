/*
 * Empty abstract class with no fields, methods or bindings.
 */
package app.injection2;

public abstract class ReceiverBindingModule {
}

/*
 * Each instance takes its id by incrementing the shared counter during construction, so with a
 * fresh counter the first object gets 1.
 */
package app.base;

public abstract class IdentifiedObject {
    public static final int $stable = 0;
    private final long id = IdGenerator.getCounter().incrementAndGet();

    public final long getId() {
        return this.id;
    }
}

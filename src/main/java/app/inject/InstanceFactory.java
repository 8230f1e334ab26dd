/*
 * Provider that returns the single instance it was built with, unchanged, on every get.
 */
package app.inject;

public final class InstanceFactory implements DelegateProvider {
    /**
     * Shared factory whose get returns null.
     */
    public static final InstanceFactory NULL_FACTORY = new InstanceFactory(null);
    public final Object instance;

    public InstanceFactory(Object instance) {
        this.instance = instance;
    }

    public static DelegateProvider of(Object instance) {
        return new InstanceFactory(Preconditions.checkNotNull(instance, "instance cannot be null"));
    }

    @Override // javax.inject.Provider
    public Object get() {
        return this.instance;
    }
}

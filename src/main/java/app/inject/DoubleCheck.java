/*
 * Wraps a provider so that after the first successful call every call returns the same cached
 * object. It uses double-checked locking on volatile fields, and checkNotReentrant guards against
 * a delegate that re-enters get recursively.
 */
package app.inject;

import javax.inject.Provider;

public final class DoubleCheck implements Provider {
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider delegate;
    public volatile Object value = UNINITIALIZED;

    public DoubleCheck(Provider provider) {
        this.delegate = provider;
    }

    /**
     * Returns an existing DoubleCheck unchanged so that wrappers are not stacked.
     */
    public static Provider provider(Provider provider) {
        Preconditions.checkNotNull(provider);
        return provider instanceof DoubleCheck ? provider : new DoubleCheck(provider);
    }

    public static Object checkNotReentrant(Object currentValue, Object newValue) {
        boolean isInitialized = currentValue != UNINITIALIZED;
        // If the delegate's get re-entered this get and stored a value, the outer result must be
        // that very object, or the call fails.
        if (isInitialized && currentValue != newValue) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + currentValue + " & " + newValue + ". This is likely due to a circular dependency.");
        }
        return newValue;
    }

    // Lazily obtains the value once from the delegate using double-checked locking.
    @Override // Provider
    public Object get() {
        Object result = this.value;
        Object uninitialized = UNINITIALIZED;
        if (result == uninitialized) {
            synchronized (this) {
                result = this.value;
                if (result == uninitialized) {
                    result = this.delegate.get();
                    this.value = checkNotReentrant(this.value, result);
                    // Drops the delegate once the value is cached so it can be garbage collected;
                    // it is not consulted again while value stays set.
                    this.delegate = null;
                }
            }
        }
        return result;
    }
}

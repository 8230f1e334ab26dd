/*
 * Injection factory whose one shared instance lives in the nested holder class. Every get() or
 * createCache() call returns a new, empty AutoClaimBenefitsCacheImpl, so only the factory is
 * shared, not the caches it creates.
 */
package subscription;

// Singleton factory
public final class AutoClaimBenefitsCacheFactory implements dagger.internal.Factory<AutoClaimBenefitsCacheImpl> {

    public static AutoClaimBenefitsCacheFactory getInstance() { return AutoClaimCacheHolder.getInstance(); }

    @Override
    public AutoClaimBenefitsCacheImpl get() {
        return createCache();
    }

    public static AutoClaimBenefitsCacheImpl createCache() {
        return new AutoClaimBenefitsCacheImpl();
    }

    public abstract static class AutoClaimCacheHolder {
        public static final AutoClaimBenefitsCacheFactory INSTANCE = new AutoClaimBenefitsCacheFactory();

        public static AutoClaimBenefitsCacheFactory getInstance() {
            return INSTANCE;
        }
    }
}

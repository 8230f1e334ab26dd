/*
 * Injection factory with one shared instance held in the nested holder class. Each get() or
 * createCache() call returns a new UserPointsHolder, so only the factory is shared, not the
 * holders it creates.
 */
package subscription;

public final class UserPointsCacheFactory implements dagger.internal.Factory<UserPointsHolder> {
    public static UserPointsCacheFactory getInstance() {
        return UserPointsCacheHolder.getInstance();
    }

    @Override
    public UserPointsHolder get() {
        return createCache();
    }

    public static UserPointsHolder createCache() {
        return new UserPointsHolder();
    }

    public abstract static class UserPointsCacheHolder {
        public static final UserPointsCacheFactory INSTANCE = new UserPointsCacheFactory();

        public static UserPointsCacheFactory getInstance() {
            return INSTANCE;
        }
    }
}

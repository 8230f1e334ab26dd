/*
 * Hands out one shared factory through the InstanceHolder singleton. Every get() or create() call
 * still constructs a new DefaultListMerger, so the mergers themselves are never shared.
 */
package app.merge;

public final class MergerProvider implements dagger.internal.Factory {

    public abstract static class InstanceHolder {
        public static final MergerProvider instance = new MergerProvider();

        public static final MergerProvider getInstance() {
            return instance;
        }
    }

    public static final MergerProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    public static final DefaultListMerger create() {
        return new DefaultListMerger();
    }

    @Override
    public DefaultListMerger get() {
        return create();
    }
}

/*
 * Dagger factory with no dependencies that returns a new StorageSpace on every get, reached
 * through one shared factory instance.
 */
package app.export;

import dagger.internal.Factory;

public final class ExporterFactory implements Factory {

    public static ExporterFactory getInstance() {
        return ExporterFactory.InstanceHolder.getInstance();
    }

    public static StorageSpace createExporter() {
        return new StorageSpace();
    }

    @Override
    public StorageSpace get() {
        return createExporter();
    }

    public abstract static class InstanceHolder {

        /**
         * Kept in a nested holder class, so the shared factory is created only when the holder is
         * first loaded by getInstance.
         */
        public static final ExporterFactory INSTANCE = new ExporterFactory();

        public static ExporterFactory getInstance() {
            return INSTANCE;
        }
    }
}

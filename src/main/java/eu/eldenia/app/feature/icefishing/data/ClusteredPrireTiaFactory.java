/*
 * Creates ClusteredPrireTiaImpl clusters with ids from one static counter shared by every factory
 * instance, starting at 1.
 */
package eu.eldenia.app.feature.icefishing.data;

import eu.eldenia.app.modules.datasession.model.ElementCluster;

import java.util.concurrent.atomic.AtomicLong;

public final class ClusteredPrireTiaFactory {
    public static final ClusteredPrireTiaFactory.Companion Companion = new ClusteredPrireTiaFactory.Companion();
    private static final AtomicLong ID_GENERATOR = new AtomicLong(1L);

    public final ElementCluster create() {
        return new ClusteredPrireTiaImpl(ID_GENERATOR.getAndIncrement());
    }

    public final void reset() {
        // After reset the next cluster gets id 1 again, so ids handed out before the reset can
        // repeat.
        ID_GENERATOR.set(1L);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}

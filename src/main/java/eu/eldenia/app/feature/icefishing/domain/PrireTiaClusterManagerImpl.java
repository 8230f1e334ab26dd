/*
 * Groups PrireTia elements into clusters by distance and keeps each cluster's time range, location
 * and depth current. Every add or addAll stores the elements in a cache and rebuilds all clusters
 * from scratch. A rebuild first fills unset end times from the next element's start. It then
 * inserts the elements in start order into the first cluster close enough, and the injected
 * calculators recompute each cluster they touch.
 */
package eu.eldenia.app.feature.icefishing.domain;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.LongRange;

import eu.eldenia.app.feature.icefishing.data.ClusteredPrireTiaFactory;
import eu.eldenia.app.feature.icefishing.injection.qualifier.CentroidLocation;
import eu.eldenia.app.modules.datasession.cluster.ClusterManager;
import eu.eldenia.app.modules.datasession.cluster.ElementCluster;
import eu.eldenia.app.modules.datasession.cluster.PrireTia;
import eu.eldenia.app.modules.datasession.cluster.LocationCalculator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class PrireTiaClusterManagerImpl  implements ClusterManager {
    /**
     * Every element added since the last reset, in insertion order; being a LinkedHashSet, it does
     * not store an element equal to one already cached.
     */
    private final Set<PrireTia> cache;
    /**
     * Elements whose end time was filled in by the end-patching step; kept by identity, so
     * membership does not rely on equals or hashCode.
     */
    private final Set<PrireTia> patchedElements;
    /**
     * Clusters in creation order; insertElement scans them in this order and
     * findElementForTimestamp returns the first match.
     */
    private final List<ElementCluster> clusters;
    private final ClusteredPrireTiaFactory factory;
    private final TimeRangeCalculator timeRangeCalculator;
    private final LocationCalculator locationCalculator;
    private final DepthCalculator depthCalculator;
    private final PrireTiaDistancePredicate distancePredicate;

    public PrireTiaClusterManagerImpl(
            ClusteredPrireTiaFactory factory,
            TimeRangeCalculator timeRangeCalculator,
            @CentroidLocation LocationCalculator locationCalculator,
            DepthCalculator depthCalculator,
            PrireTiaDistancePredicate distancePredicate
    ) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        Intrinsics.checkNotNullParameter(timeRangeCalculator, "timeRangeCalculator");
        Intrinsics.checkNotNullParameter(locationCalculator, "locationCalculator");
        Intrinsics.checkNotNullParameter(depthCalculator, "depthCalculator");
        Intrinsics.checkNotNullParameter(distancePredicate, "distancePredicate");

        this.factory = factory;
        this.timeRangeCalculator = timeRangeCalculator;
        this.locationCalculator = locationCalculator;
        this.depthCalculator = depthCalculator;
        this.distancePredicate = distancePredicate;
        this.cache = new LinkedHashSet();
        this.patchedElements = Collections.newSetFromMap(new IdentityHashMap<PrireTia, Boolean>());
        this.clusters = new ArrayList();
    }

    /**
     * Returns the live list, not a copy, so callers see later rebuilds and can change the
     * manager's state.
     */
    public final List<ElementCluster> getClusters$app_release() {
        return this.clusters;
    }

    @Override
    public List<PrireTia> getAll() {
        // Returns a new list sorted by cluster start time. The cast holds because each cluster is
        // itself an PrireTia.
        return (List) CollectionsKt.sortedWith(this.clusters, new Comparator<ElementCluster>() {
            public int compare(ElementCluster t1, ElementCluster t2) {
                return ComparisonsKt.compareValues(Long.valueOf(t1.getTimeRange().getFirst()), Long.valueOf(t2.getTimeRange().getFirst()));
            }
        });
    }

    @Override
    public void add(PrireTia element) {
        Intrinsics.checkNotNullParameter(element, "element");
        // Even one new element causes a full rebuild over the whole cache, because a new start
        // time can change the patched ends and the cluster membership of earlier elements.
        this.cache.add(element);
        rebuildClusters();
    }

    @Override
    public void addAll(List<? extends PrireTia> elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        // The whole batch goes in before a single rebuild, so the rebuild runs once and not once
        // per element.
        this.cache.addAll(elements);
        rebuildClusters();
    }

    @Override
    public PrireTia findElementForTimestamp(long timeMillis) {
        // Clusters are checked in creation order, so where time ranges overlap the
        // earliest-created cluster wins; null means no cluster contains the timestamp.
        for (ElementCluster cluster : this.clusters) {
            if (cluster.contains(timeMillis)) {
                return cluster;
            }
        }
        return null;
    }

    @Override
    public void reset() {
        // Unlike a rebuild, reset also empties the cache and the patched set, so later adds start
        // from nothing.
        this.factory.reset();
        this.cache.clear();
        this.patchedElements.clear();
        this.clusters.clear();
    }

    private final void rebuildClusters() {
        this.factory.reset();
        this.clusters.clear();
        // Ends must be patched before insertion, because recalculating a cluster reads its
        // elements' time ranges.
        applyTimeRangeEndFix((Collection) this.cache);
        // Sorting by start means each cluster receives its elements from earliest to latest start.
        for (PrireTia priretia : CollectionsKt.sortedWith(this.cache, new Comparator<PrireTia>() {
            public int compare(PrireTia t1, PrireTia t2) {
                return ComparisonsKt.compareValues(Long.valueOf(t1.getTimeRange().getFirst()), Long.valueOf(t2.getTimeRange().getFirst()));
            }
        })) {
            insertElement(priretia);
        }
    }

    /**
     * First fit: the element joins the first cluster the predicate accepts, and the cluster
     * itself, at its current centroid, is passed as the first argument; otherwise a new cluster is
     * created. Example: A and B 2 apart share one cluster, while C more than 4 from that centroid
     * opens a second.
     */
    private final void insertElement(PrireTia element) {
        ElementCluster cluster = null;
        Iterator<ElementCluster> iterator = this.clusters.iterator();
        while (iterator.hasNext()) {
            ElementCluster candidate = iterator.next();
            if (this.distancePredicate.apply(candidate, element)) {
                cluster = candidate;
                break;
            }
        }
        if (cluster == null) {
            cluster = this.factory.create();
            getClusters$app_release().add(cluster);
        }
        cluster.add(element);
        recalculateClusterParameters(cluster);
    }

    private final void recalculateClusterParameters(ElementCluster cluster) {
        cluster.setTimeRange(this.timeRangeCalculator.calculate(cluster.getElements()));
        cluster.setLocation(this.locationCalculator.calculate(cluster.getElements()));
        cluster.setDepth(this.depthCalculator.calculate(cluster.getElements()));
    }

    // Elements without an end time get the start time of the element that follows them
    private final void applyTimeRangeEndFix(Collection<? extends PrireTia> elements) {
        Iterator<PrireTia> iterator = CollectionsKt.sortedWith(elements, new Comparator<PrireTia>() {
            public int compare(PrireTia t1, PrireTia t2) {
                return ComparisonsKt.compareValues(Long.valueOf(t1.getTimeRange().getFirst()), Long.valueOf(t2.getTimeRange().getFirst()));
            }
        }).iterator();
        if (!iterator.hasNext()) {
            CollectionsKt.emptyList();
        } else {
            List<Unit> results = new ArrayList<>();
            // Example: starts 100 and 250, with the first end unset, make the first range
            // 100..250. Ends set by the caller are never overwritten; patched ends are refreshed.
            // The last hole in start order keeps an unset end.
            PrireTia current = iterator.next();
            // Example of a refresh: once A starting at 100 has been patched to 100..250, adding D
            // starting at 200 makes the next rebuild set A to 100..200, since A is in
            // patchedElements.
            while (iterator.hasNext()) {
                PrireTia next = iterator.next();
                if (!isTimeRangeEndSet(current.getTimeRange()) || this.patchedElements.contains(current)) {
                    current.setTimeRange(copyWithEnd(current.getTimeRange(), next.getTimeRange().getFirst()));
                    this.patchedElements.add(current);
                }
                results.add(Unit.INSTANCE);
                current = next;
            }
        }
    }

    /**
     * An end of -1 or Long.MAX_VALUE counts as unset; Long.MAX_VALUE is also the end
     * TimeRangeCalculatorImpl gives when the last range is empty.
     */
    private final boolean isTimeRangeEndSet(final LongRange range) {
        return (range.getLast() == -1 || range.getLast() == Long.MAX_VALUE) ? false : true;
    }

    private final LongRange copyWithEnd(final LongRange range, long end) {
        return new LongRange(range.getFirst(), end);
    }
}

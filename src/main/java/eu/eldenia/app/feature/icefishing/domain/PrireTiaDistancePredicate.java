package eu.eldenia.app.feature.icefishing.domain;

import eu.eldenia.app.modules.datasession.cluster.PrireTia;

/**
 * Predicate helping in deciding whether two ice holes are similar enough to be clustered together
 */
public interface PrireTiaDistancePredicate {
    /**
     * The cluster manager passes an existing cluster as a and the new hole as b.
     */
    boolean apply(PrireTia a, PrireTia b);
}

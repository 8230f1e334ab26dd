/*
 * A comparator used with sortedWith to rank purchase history entries by purchaseTime.
 */
package eu.eldenia.features.subscriptions.domain.interactor

import billing.HistoryPurchase
import java.util.Comparator

// Orders history purchases from newest to oldest
class DescendingPurchaseTimeComparator : Comparator<HistoryPurchase> {

    /**
     * Arguments are swapped: times 5 and 9 give compareValues(9, 5) > 0, so 9 sorts first.
     */
    override fun compare(
        itemOne: HistoryPurchase,
        itemTwo: HistoryPurchase
    ): Int = compareValues(itemTwo.purchaseTime, itemOne.purchaseTime)
}

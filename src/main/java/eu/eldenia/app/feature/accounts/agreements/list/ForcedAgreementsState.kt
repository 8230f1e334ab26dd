/*
 * Holds the loaded agreements and a stack of queued agreement ids. The state counts as empty once
 * no ids are queued.
 */
package eu.eldenia.app.feature.accounts.agreements.list

import eu.eldenia.features.authentication.domain.entity.Agreement

import java.util.ArrayDeque
import java.util.Deque

data class ForcedAgreementsState(
    internal val list: List<Agreement> = emptyList(),
    internal val queue: Deque<String> = ArrayDeque(),
) {
    val isEmpty: Boolean
        get() = queue.isEmpty()
}

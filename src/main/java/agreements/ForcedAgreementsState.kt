/*
 * Holds the loaded agreements and a deque of queued agreement codes, used as a stack.
 */
package agreements

import eu.eldenia.features.authentication.domain.entity.Agreement
import java.util.ArrayDeque
import java.util.Deque

data class ForcedAgreementsState(
    val list: List<Agreement> = emptyList(),
    val queue: Deque<String> = ArrayDeque()
) {
    val isQueueEmpty: Boolean get() = queue.isEmpty()
}

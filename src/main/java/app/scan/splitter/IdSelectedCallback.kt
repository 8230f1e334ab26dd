/*
 * Adapts a string-taking callback by wrapping the string into an Id via Id.newRandom. It reports
 * that Id to onSelected and then calls onDone.
 */
package app.scan.splitter

import eu.eldenia.core.utils.Id

private class IdSelectedCallback(
    private val onSelected: (Id) -> Unit,
    private val onDone: () -> Unit
) : (String) -> Unit {
    override fun invoke(it: String) {
        onSelected(Id.newRandom(it))
        onDone()

    }
}

package persistence.marks

import eu.eldenia.core.utils.Id

// Lets every id through.
object IdPredicate : (Id) -> Boolean {
    /**
     * Always true, so the filter step drops no ids.
     */
    override operator fun invoke(id: Id): Boolean {
        return true
    }
}

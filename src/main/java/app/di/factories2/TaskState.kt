/*
 * A task's lifecycle keyed by its Id: initializing, completed, or failed with the wrapped error.
 */
package app.di.factories2

import app.error2.WrappedThrowable
import eu.eldenia.core.utils.Id

sealed interface TaskState {
    val taskId: Id

    data class Initializing(override val taskId: Id) : TaskState
    data class Completed(override val taskId: Id) : TaskState
    data class Failed(override val taskId: Id, val error: WrappedThrowable) : TaskState
}

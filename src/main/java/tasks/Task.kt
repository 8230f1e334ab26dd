package tasks

import eu.eldenia.core.utils.Id
import java.nio.file.Path

/**
 * A file transfer: the file's path, its direction, and where the transfer stands.
 */
data class Task(
    val id: Id,
    val path: Path,
    val type: Type,
    val state: TaskState = TaskState.Created,
    val progress: Progress = Progress.createProgress(),
) {
    val status: TaskStatus
        get() = TaskStatus(id, state, progress)

    enum class Type { Download, Upload }
}

package app.error3

import app.di.factories2.TaskState
import eu.eldenia.core.utils.Id
import java.nio.file.Path
import kotlinx.coroutines.channels.Channel

interface TileLoader {
  /**
   * Transfers the file of task id at path, sending its states to statusChannel; I/O failures
   * surface as IOException.
   */
  suspend fun load(id: Id, path: Path, statusChannel: Channel<TaskState>)
}

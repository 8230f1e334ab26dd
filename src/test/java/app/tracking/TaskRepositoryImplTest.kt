/*
 * Drives TaskRepositoryImpl over an in-memory Room TasksDatabase through one task's whole life.
 * The task is saved, read back as Created, updated with a Completed status and full progress, read
 * back, removed, and then saved again under the same id. Each step's Either result is checked, and
 * the database is closed at the end.
 */
package app.tracking

import androidx.room.Room
import app.repository.EntryRepository
import app.repository.ItemRepository
import eu.eldenia.core.utils.Id
import eu.eldenia.features.filesync.data.database.TasksDatabase
import java.nio.file.Paths
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tasks.Progress
import tasks.Task
import tasks.TaskState
import tasks.TaskStatus

@RunWith(RobolectricTestRunner::class)
class TaskRepositoryImplTest {

    @Test
    fun savedUploadTaskIsMarkedCompletedThenRemovedAndCanBeQueuedAgain() = runBlocking {
        // allowMainThreadQueries lets the DAOs run on the test's own thread, where runBlocking and
        // the Unconfined dispatcher do their work.
        val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), TasksDatabase::class.java)
            .allowMainThreadQueries().build()
        val repository = TaskRepositoryImpl(
            Dispatchers.Unconfined,
            ItemRepository(database.getTaskDao()),
            EntryRepository(database.getFileDao()),
        )
        val task = Task(Id("upload-1"), Paths.get("/sdcard/logs/trip.sl2"), Task.Type.Upload)

        assertTrue(repository.saveTask(task).isRight())
        // A newly saved task is read back by its id string in the Created state.
        assertEquals(TaskState.Created, repository.getTaskById("upload-1").getOrNull()!!.state)

        // The status carries only the id, the state and the progress. The equality check below
        // shows the stored task keeps its path and type and takes those two values.
        repository.updateTaskStatus(TaskStatus(task.id, TaskState.Completed, Progress.createProgress(1f)))
        // single fails if the update added a second row instead of changing the first.
        val stored = repository.getTasks().getOrNull()!!.single()
        assertEquals(task.copy(state = TaskState.Completed, progress = Progress.createProgress(1f)), stored)

        assertTrue(repository.removeTask(stored).isRight())
        assertEquals(emptyList<Task>(), repository.getTasks().getOrNull())
        // Once the task is removed, a lookup by the same id gives a Left.
        assertTrue(repository.getTaskById("upload-1").isLeft())
        // The same task saves again after removal, so its id can be queued anew.
        assertTrue(repository.saveTask(task).isRight())
        database.close()
    }
}

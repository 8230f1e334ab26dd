/*
 * Drives the two file transfer services returned by TaskInjectors.fileSyncServices against a
 * loopback HTTP server: the first downloads and the second uploads. Each test points the base-URL
 * system property at the server, starts the services, submits a TransferRequest and waits on the
 * service's sync-state flow for that task's first final state. Teardown stops every started
 * service, closes the server and clears the property. The last test fills the task database
 * beforehand to see what start does with tasks left from an earlier run.
 */
package app.injection2

import app.di.factories2.FileSyncService
import app.di.factories2.TaskState
import app.di.factories2.TransferRequest
import app.network2.BaseUrlSetting
import app.di.factories2.TaskDaoFactory
import app.di.factories2.TaskListDaoFactory
import app.di.factories2.TasksDatabaseFactory
import app.repository.EntryRepository
import app.repository.ItemRepository
import app.tracking.TrackerFactory
import eu.eldenia.core.utils.Id
import java.io.File
import java.net.ServerSocket
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tasks.Task
import tasks.TaskState as TaskRunState
import testing.LoopbackServer
import testing.LoopbackServer.Reply

@RunWith(RobolectricTestRunner::class)
class TaskInjectorsTest {
    private val content = "depth log 42".toByteArray()
    /**
     * Holds the body of every POST the server received, in order.
     */
    private val uploaded = mutableListOf<ByteArray>()
    private var server: LoopbackServer? = null
    /**
     * Every service started here, so that tearDown stops them even after a test fails.
     */
    private val managers = mutableListOf<FileSyncService>()

    /** A file service on loopback: HEAD and GET serve [content], POST keeps what it gets. */
    private fun serveFiles(): String {
        val server = LoopbackServer { request ->
            when {
                // Requests outside /api/file/ get no Reply from this handler.
                !request.path.startsWith("/api/file/") -> null
                request.method == "POST" -> Reply().also { uploaded += request.body }
                // HEAD reports only the size, 12 for "depth log 42". GET, and any other method
                // that reaches the else branch, gets the bytes themselves.
                request.method == "HEAD" -> Reply(headers = mapOf("Content-Length" to content.size.toString()))
                else -> Reply(content)
            }
        }.also { this.server = it }
        return server.url
    }

    /** Starts both managers as the application does, against the given base address. */
    private fun startManagers(baseUrl: String): Pair<FileSyncService, FileSyncService> {
        // Set before the services are built, so the address is already in place whenever they read
        // it.
        System.setProperty(BaseUrlSetting.PROPERTY, baseUrl)
        val services = TaskInjectors.fileSyncServices(RuntimeEnvironment.getApplication(), OkHttpClient())
        managers += listOf(services.first, services.second)
        managers.forEach { it.start() }
        return services
    }

    private fun submitAndAwait(manager: FileSyncService, request: TransferRequest): TaskState =
        awaitOutcome(manager, request.id) { manager.submit(request) }

    /** Runs [action] and returns the first final state that [manager] reports for [id]. */
    private fun awaitOutcome(manager: FileSyncService, id: Id, action: suspend () -> Unit): TaskState = runBlocking {
        @Suppress("UNCHECKED_CAST")
        val states = manager.getSyncState() as kotlinx.coroutines.flow.Flow<TaskState>
        // Started UNDISPATCHED so the collector subscribes to the flow before action runs.
        // Otherwise a final state emitted during submit or start could be missed.
        val outcome = async(start = CoroutineStart.UNDISPATCHED) {
            // Skips Initializing and the states of every other task, and takes the first state
            // that remains as the outcome.
            states.first { it !is TaskState.Initializing && it.taskId == id }
        }
        action()
        // A task that never finishes fails the test after 20 s with a timeout instead of hanging.
        withTimeout(20_000) { outcome.await() }
    }

    @After
    fun tearDown() {
        managers.forEach { it.stop() }
        server?.close()
        System.clearProperty(BaseUrlSetting.PROPERTY)
    }

    @Test
    fun uploadManagerSendsAQueuedFileAndCompletesItsTask() {
        val (_, uploadManager) = startManagers(serveFiles())
        val file = File.createTempFile("trip", ".sl2").apply { writeBytes(content) }

        val state = submitAndAwait(uploadManager, TransferRequest.Upload(Id("upload-1"), file.toPath()))

        assertEquals(TaskState.Completed(Id("upload-1")), state)
        // single also fails if the server received no upload or more than one.
        assertArrayEquals(content, uploaded.single())
        assertFalse(runBlocking { uploadManager.findTask("upload-1") })
    }

    @Test
    fun downloadManagerFetchesAQueuedFileIntoItsPath() {
        val (downloadManager, _) = startManagers(serveFiles())
        val target = File(RuntimeEnvironment.getApplication().filesDir, "scan-7.db")

        val state = submitAndAwait(downloadManager, TransferRequest.Download(Id("download-7"), target.toPath()))

        assertEquals(TaskState.Completed(Id("download-7")), state)
        assertArrayEquals(content, target.readBytes())
    }

    @Test
    fun aDownloadReplacesAnOlderFileAtItsPath() {
        val (downloadManager, _) = startManagers(serveFiles())
        // The file already holds other bytes, so matching content afterwards shows it was replaced
        // rather than appended to or skipped.
        val target = File(RuntimeEnvironment.getApplication().filesDir, "scan-9.db").apply { writeBytes("older log".toByteArray()) }

        val state = submitAndAwait(downloadManager, TransferRequest.Download(Id("download-9"), target.toPath()))

        assertEquals(TaskState.Completed(Id("download-9")), state)
        assertArrayEquals(content, target.readBytes())
    }

    @Test
    fun aRefusedDownloadFailsItsTaskAndLeavesNoFile() {
        // Binds a free port and closes it at once, so nothing listens there and the connection is
        // refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        val (downloadManager, _) = startManagers("http://127.0.0.1:$closedPort")
        val target = File(RuntimeEnvironment.getApplication().filesDir, "scan-8.db")

        val state = submitAndAwait(downloadManager, TransferRequest.Download(Id("download-8"), target.toPath()))

        // Only the type of the Failed state is compared.
        assertEquals(TaskState.Failed::class, state::class)
        assertFalse(target.exists())
        assertFalse(runBlocking { downloadManager.findTask("download-8") })
    }

    @Test
    fun anUploadLeftFromTheLastRunIsSentAtStartAndFinishedOnesAreDropped() {
        val context = RuntimeEnvironment.getApplication()
        val database = TasksDatabaseFactory.provideTasksDatabase(context)
        val repository = TrackerFactory.newInstance(
            Dispatchers.IO,
            ItemRepository(TaskDaoFactory.provideTaskDao(database)),
            EntryRepository(TaskListDaoFactory.provideTaskListDao(database)),
        )
        val file = File.createTempFile("left", ".sl2").apply { writeBytes(content) }
        // One task is still Active and one already Completed, both for the same file, as an
        // earlier run would leave them.
        val pending = Task(Id("upload-2"), file.toPath(), Task.Type.Upload, TaskRunState.Active)
        val finished = Task(Id("upload-3"), file.toPath(), Task.Type.Upload, TaskRunState.Completed)
        runBlocking { listOf(pending, finished).forEach { repository.saveTask(it) } }
        System.setProperty(BaseUrlSetting.PROPERTY, serveFiles())
        // Built without start, because start itself is the awaited action below, so start alone
        // must send the left-over upload. Only this service joins teardown, since the download
        // service is never started.
        val (_, uploadManager) = TaskInjectors.fileSyncServices(context, OkHttpClient())
        managers += uploadManager

        val state = awaitOutcome(uploadManager, pending.id) { uploadManager.start() }

        assertEquals(TaskState.Completed(pending.id), state)
        assertArrayEquals(content, uploaded.single())
        // After start, the repository lists only the pending task, and the completed one has been
        // dropped.
        assertEquals(listOf(pending.id), runBlocking { repository.getTasks().getOrNull()!!.map { it.id } })
    }
}

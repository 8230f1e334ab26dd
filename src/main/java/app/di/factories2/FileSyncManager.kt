/*
 * Runs a coroutine pipeline that turns validated transfer requests into stored tasks, queues them,
 * and hands them to a bounded pool of workers that call the tile loader. Requests enter through an
 * unbounded channel; tasks flow through the tasks producer and then the queue producer to the
 * workers. Workers report progress on a rendezvous channel that a single observer drains, writing
 * each state to the repository and re-emitting it on the public status flow. start must run the
 * pipeline first, then purge finished tasks, then re-queue stored tasks; when the pipeline ends,
 * queued and active tasks are marked Inactive.
 */
package app.di.factories2

import app.coroutines2.JobScope
import app.error2.WrappedThrowable
import logging.Logger
import app.error3.TileLoader
import app.repository.TaskRepository
import app.di.factories2.FileSyncService
import app.tasks2.createWorkers
import app.tasks2.filterFor
import app.tasks2.launchProducer
import app.tasks2.launchTasksProducer
import app.tasks2.mapper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import tasks.Task
import tasks.TaskState as TaskRunState

class FileSyncManager(
    private val repository: TaskRepository,
    private val taskFactory: (TransferRequest) -> Task = mapper,
    private val service: TileLoader,
    private val requestValidator: (TransferRequest) -> Boolean = filterFor(service),
    scope: CoroutineScope? = null
) : FileSyncService {
    /**
     * Unlimited capacity means send never suspends, so the bulk re-queue in launchWorkers cannot
     * block on a slow pipeline.
     */
    private val requestChannel = Channel<TransferRequest>(Channel.UNLIMITED)
    /**
     * Rendezvous channel: a worker reporting a state suspends until the observer coroutine
     * receives it.
     */
    private val taskChannel = Channel<TaskState>()

    /**
     * Falls back to an internal scope on Dispatchers.Default when no scope is supplied.
     */
    private val scope: CoroutineScope = scope ?: JobScope(dispatcher = Dispatchers.Default)

    private val workers: MutableList<Job> = mutableListOf()

    /**
     * No replay or buffer, so emit waits for every active collector and drops the state if there
     * are none.
     */
    private val statusChannel = MutableSharedFlow<TaskState>()
    private val statusFlow = statusChannel.asSharedFlow()

    private var pipelineJob: Job? = null
    private var pipelineHandle : DisposableHandle? = null

    private var observerJob: Job? = null
    /**
     * Both producers are assigned inside the pipeline coroutine, so stop checks isInitialized
     * before cancelling them.
     */
    private lateinit var tasksProducer: ReceiveChannel<Task>
    private lateinit var queueProducer: ReceiveChannel<Task>

    private val eventChannel = MutableSharedFlow<TaskState>()
    private val eventFlow = eventChannel.asSharedFlow()


    override fun getSyncState(): SharedFlow<TaskState> = statusFlow

    override suspend fun submit(request: TransferRequest) {
        // Rejected requests fail fast with IllegalArgumentException and never reach the channel.
        if(!requestValidator(request)) throw IllegalArgumentException("Sorry, this request type is not acceptable. Try calling different sync manager.")
        requestChannel.send(request)
    }

    override suspend fun findTask(taskId: String): Boolean {
        // Only InQueue and Active count as found; the first fold branch yields false when the
        // lookup does not produce a task.
        return repository.getTaskById(taskId)
            .map { it.state == TaskRunState.InQueue || it.state == TaskRunState.Active }
            .fold({ false }, { it })
    }

    override fun isRunning(): Boolean {
        // A null job, for example after stop or after the pipeline finished, reads as not running.
        return pipelineJob?.isActive ?: false
    }

    fun launchObserver() {
        runBlocking {
            val completed = listOf(TaskRunState.Completed, TaskRunState.Cancelled)
            // Blocks the calling thread until every Completed or Cancelled task has been removed
            // from the repository.
            getRepository().getTasks()
                .fold({ emptyList() }, { it })
                .filter{ it.state in completed }
                .forEach{
                    getRepository().removeTask(it)
                }
        }
    }

    override fun start() {
        // Guards against starting a second pipeline while one is still active.
        if (isRunning()) return
        launchPipeline()
        launchObserver()
        launchWorkers()
    }

    override fun stop() {
        pipelineJob?.cancel("Requested by FileSyncManager")
        pipelineJob = null
        pipelineHandle?.dispose()
        pipelineHandle = null

        workers.forEach{ it.cancel() }
        workers.clear()

        // Cancelling the producer channels stops the stages that feed the workers.
        if (::queueProducer.isInitialized) queueProducer.cancel()
        if (::tasksProducer.isInitialized) tasksProducer.cancel()
    }

    fun launchTasksJob() = scope.launch{
        // Runs after the pipeline ends, so tasks left InQueue or Active are stored as Inactive.
        getRepository().getTasks()
            .fold({ emptyList() }, { it })
            .filter{ it.state == TaskRunState.InQueue || it.state == TaskRunState.Active }
            .map{ it.status.copy(state = TaskRunState.Inactive) }
            .forEach{ getRepository().updateTaskStatus(it) }
    }

    fun getRepository(): TaskRepository {
        return repository
    }

    fun launchWorkers() {
        runBlocking {
            getRepository().getTasks().fold(
                    { emptyList() },
                    { it }).map {
                    // Every remaining stored task is set Inactive before validation, so a task
                    // this manager's validator rejects is still updated but not re-queued.
                    getRepository().updateTaskStatus(it.status.copy(state = TaskRunState.Inactive))
                    when (it.type) {
                        Task.Type.Download -> TransferRequest.Download(it.id, it.path)
                        Task.Type.Upload -> TransferRequest.Upload(it.id, it.path)
                    }
                }.filter {
                    // Uses the same validator as submit, keeping re-queued work within the
                    // accepted request types.
                    requestValidator(it)
                }.forEach{
                    // The request is sent directly instead of going through submit()
                    requestChannel.send(it)
                }
        }
    }

    fun launchPipeline(){
        val pipeline = scope.launch{
            val localTasksProducer = try {
                launchTasksProducer(
                    requestsProducer = requestChannel,
                    tasksRepository = getRepository(),
                    taskFactory = taskFactory)
            }
            catch(e: Throwable){
                Logger.debug("setUpPipeline: upon initializing Tasks Producer received exception $e")
                // Any setup failure ends the pipeline coroutine early, which still triggers the
                // completion handler below.
                return@launch
            }
            tasksProducer = localTasksProducer

            val localQueueProducer = try {
                launchProducer(
                    tasksProducer = tasksProducer,
                    tasksRepository = getRepository())
            }
            catch(e: Throwable){
                Logger.debug("setUpPipeline: upon initializing Queue Producer received exception $e")
                return@launch
            }
            this@FileSyncManager.queueProducer = localQueueProducer

            val localWorkers: List<Job> = try {
                createWorkers(
                    queue = queueProducer,
                    workerFactory = { idx ->
                        Logger.info("Worker factory creating Worker#$idx");
                        worker@{ task: Task ->
                            Logger.info("Worker#$idx called with: task = [$task]")
                            try {
                                service.load(task.id, task.path, taskChannel)
                            } catch (e: Throwable){
                                // Cancellation is rethrown so a cancelled worker stops instead of
                                // being reported as a failed task.
                                if (e is CancellationException) throw e
                                Logger.debug("Worker#$idx has failed: $e")
                                // Other errors become a Failed state for that task, and the worker
                                // goes on to its next task.
                                taskChannel.send(TaskState.Failed(task.id, WrappedThrowable(e)))
                            }
                            Logger.info("Worker#$idx has finished its task = [$task]")
                        }
                    },
                    workersNumber = (Runtime.getRuntime().availableProcessors()*2+1).coerceAtMost(15))
            }
            catch(e: Throwable){
                Logger.debug("setUpPipeline: upon initializing Workers received exception $e")
                return@launch
            }
            workers.addAll(localWorkers)
            Logger.info("setUpPipeline: Complete. Awaiting for Workers to join")
            // Keeps the pipeline job alive until every worker has finished.
            workers.joinAll()
            Logger.info("setUpPipeline: All workers have finished. Quiting now. Bye.")
        }
        pipelineJob = pipeline
        pipelineHandle = pipeline.invokeOnCompletion { cause: Throwable? ->
            val message = "setUpPipeline: pipeline job is done here. Reason: $cause"
            Logger.debug(message)
            println(message)
            // Resets unfinished tasks to Inactive, then clears the references so isRunning reports
            // false.
            launchTasksJob()
            pipelineJob = null
            pipelineHandle?.dispose()
            pipelineHandle = null
        }

        // The observer is launched only once and is reused by later pipelines.
        if(observerJob != null) return
        // launch observer job
        observerJob = scope.launch {
            try {
                // consumeEach cancels taskChannel when it exits, so after an error no later worker
                // can report states.
                taskChannel.consumeEach { state ->
                    Logger.info("updateTaskStatus() called with: status = [${state}]")
                    // The repository is updated before the state is emitted, so collectors see
                    // states that are already stored.
                    getRepository().updateTaskStatus(state.toUiState())
                    statusChannel.emit(state)
                }
            } catch (e: Throwable) {
                Logger.debug("setUpPipeline: upon initializing observing Status Channel received exception $e")
            }
        }
    }
}

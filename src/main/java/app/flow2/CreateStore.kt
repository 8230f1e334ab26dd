package app.flow2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Creates a Uni-Directional [Store].
 *
 * @receiver The scope in which dispatched actions are processed.
 * @param reducer The reducer for a Uni-Directional-Flows pattern.
 * @param initialValue The initial value.
 * @param onState Observer to store's states.
 */
fun <T, U : Any> CoroutineScope.createStore(
  reducer: (T, U) -> T,
  initialValue: T?,
  onState: (T.() -> Unit)?
): Store<T, U> {

  val initializeScope = createSyncStore<T, U>(
    reducer = reducer,
    initialValue = initialValue,
    observer = onState
  )

  // Keep the synchronous dispatcher for the collector below, because the field is replaced with
  // the channel sender.
  val initialDispatch = initializeScope.dispatcher

  // Until init installs the channel sender, any dispatch throws.
  initializeScope.dispatcher = {
    throw IllegalStateException(
      "Dispatching while constructing your UDF store is not allowed."
    )
  }

  return object : Store<T, U> {

    // Channel is used because it is naturally sequential. This way we get a well defined order of
    // dispatches even if dispatch() a called from any thread.
    private val channel = Channel<Any>(Channel.UNLIMITED)

    private val self = this

    init {
      // Actions are reduced one at a time, in send order, in the receiver scope. Cancelling that
      // scope stops processing.
      channel.receiveAsFlow()
        .buffer(Channel.UNLIMITED)
        .onEach { action -> initialDispatch(action as U) }
        .launchIn(this@createStore)

      initializeScope.dispatcher = { channel.trySend(it) }
    }

    // ============================= REQUIRED FOR DECORATING ===========================

    override val stateProvider: StoreStateProvider = { initializeScope.stateProvider() }

    /**
     * Reads initializeScope.dispatcher on every call, so actions go through the channel.
     */
    override var dispatcher: StoreDispatcher<U> = { action -> initializeScope.dispatcher(action) }

    override val subscribeWrapper: StoreWrapper<U> = { storeSubscriber ->
      initializeScope.subscribeWrapper(storeSubscriber)
    }

    override val reducerSetter: StoreReducer<U> = { reducer ->
      initializeScope.reducerSetter(reducer)
    }
  }
}

package app.flow2

import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.CopyOnWriteArrayList

/** Reads the store's current state. */
typealias StoreStateProvider = () -> Any?

/** Hands an action to the store; returns what the chain returns. */
typealias StoreDispatcher<U> = (U) -> Any

/** Called after each state change. */
typealias StoreSubscriber = () -> Unit

/** Subscribes a [StoreSubscriber]; the returned function unsubscribes it. */
typealias StoreWrapper<U> = (StoreSubscriber) -> () -> Unit

/** Replaces the store's reducer. */
typealias StoreReducer<U> = ((Any?, U) -> Any?) -> Unit

/** Curried as store, then next, then action (see [createMiddleware]). */
typealias Middleware<T, U> = (Store<T, U>) -> ((U) -> Any) -> (U) -> Any

/** The next step of the middleware chain, as a middleware hands actions on. */
typealias Dispatcher = (Any) -> Any

/** A middleware over any state and action, the form that the scan screen's middlewares provide. */
typealias Flow = Middleware<Any?, Any>

/**
 * A Uni-Directional store: the state, a replaceable dispatcher (middlewares wrap it), subscription
 * and reducer replacement. As a [StatefulStore] (the form that Java callers and the older
 * middlewares hold), emptyFlow dispatches, errorFlow subscribes, successFlow replaces the reducer,
 * action reads the state and setFlow replaces the dispatcher.
 */
@Suppress("UNCHECKED_CAST")
interface Store<T, U> : StatefulStore {

  val stateProvider: StoreStateProvider

  var dispatcher: StoreDispatcher<U>

  val subscribeWrapper: StoreWrapper<U>

  val reducerSetter: StoreReducer<U>

  override fun getState(): T = stateProvider() as T

  /** Reads [dispatcher] on every call, so a middleware's dispatch runs the whole chain again. */
  val dispatch: StoreDispatcher<U>
    get() = { action -> dispatcher(action) }

  /**
   * The same as [dispatch], as middlewares that send actions of their own write it
   * (`store.send(action)`, or `store.send` passed on).
   */
  val send: StoreDispatcher<U>
    get() = dispatch

  override fun getEmptyFlow(): Function1<Any, Any> = { action -> dispatcher(action as U) }

  override fun getErrorFlow(): Function1<Any?, Any?> =
    { subscriber -> subscribeWrapper(subscriber as StoreSubscriber) }

  override fun getSuccessFlow(): Function1<Any?, Any?> =
    { reducer -> reducerSetter(reducer as (Any?, U) -> Any?) }

  override fun getAction(): Function0<Any?> = stateProvider

  override fun setFlow(flow: Function1<Any?, Any?>) {
    dispatcher = flow as StoreDispatcher<U>
  }
}

/**
 * Creates a store that reduces each action on the caller's thread, one at a time: the state is
 * held in a StateFlow and replaced under a lock; [observer] and the subscribers then see the new
 * state.
 */
@Suppress("UNCHECKED_CAST")
fun <T, U : Any> createSyncStore(
  reducer: (T, U) -> T,
  initialValue: T?,
  observer: (T.() -> Unit)?
): Store<T, U> {
  val lock = Any()
  val stateFlow = MutableStateFlow<Any?>(initialValue)
  val subscribers = CopyOnWriteArrayList<StoreSubscriber>()
  var currentReducer: (Any?, U) -> Any? = { state, action -> reducer(state as T, action) }

  return object : Store<T, U> {

    override val stateProvider: StoreStateProvider = { stateFlow.value }

    override var dispatcher: StoreDispatcher<U> = { action ->
      val newState = synchronized(lock) {
        currentReducer(stateFlow.value, action).also { stateFlow.value = it }
      }
      observer?.invoke(newState as T)
      subscribers.forEach { it() }
      action
    }

    override val subscribeWrapper: StoreWrapper<U> = { subscriber ->
      subscribers.add(subscriber)
      val unsubscribe: () -> Unit = { subscribers.remove(subscriber) }
      unsubscribe
    }

    override val reducerSetter: StoreReducer<U> = { reducer ->
      synchronized(lock) { currentReducer = reducer }
    }
  }
}

/**
 * Wraps [store]'s dispatcher in [middlewares]: the first one listed sees an action first, the
 * last one hands it to the reducer.
 */
fun <T, U> applyMiddleware(store: Store<T, U>, vararg middlewares: Middleware<T, U>): Store<T, U> {
  val reduce = store.dispatcher
  store.dispatcher = middlewares.foldRight(reduce) { middleware, next -> middleware(store)(next) }
  return store
}

/**
 * Hands an action to a [StatefulStore] through its emptyFlow, as Kotlin callers that hold the
 * store as a [StatefulStore] write it (`store.dispatch(action)`, or `store.dispatch` passed on).
 */
@Suppress("UNCHECKED_CAST")
val StatefulStore.dispatch: (Any) -> Any?
  get() = { action -> (emptyFlow as (Any?) -> Any?)(action) }

/** Subscribes to a [StatefulStore] through its errorFlow; the returned function unsubscribes. */
@Suppress("UNCHECKED_CAST")
fun StatefulStore.subscribe(subscriber: StoreSubscriber): () -> Unit =
  (errorFlow as (Any?) -> Any?)(subscriber) as () -> Unit

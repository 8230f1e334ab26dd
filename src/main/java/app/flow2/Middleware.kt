package app.flow2

fun <T, U> createMiddleware(
  dispatch: (storeImpl: Store<T, U>, next: (action: U) -> Any, action: U) -> Any
): Middleware<T, U> {
  // Curried as store, then next, then action. All three reach dispatch together.
  return { store: Store<T, U> ->
    { next: (action: U) -> Any ->
      { action: U ->
        dispatch(store, next, action)
      }
    }
  }
}

/**
 * The same over any state and action ([Flow]), for middlewares whose type nothing else fixes:
 * `override fun createMiddleware() = createMiddleware { store, next, action -> ... }`.
 */
@JvmName("createFlow")
fun createMiddleware(
  dispatch: (storeImpl: Store<Any?, Any>, next: (action: Any) -> Any, action: Any) -> Any
): Flow = createMiddleware<Any?, Any>(dispatch)

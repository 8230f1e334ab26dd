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

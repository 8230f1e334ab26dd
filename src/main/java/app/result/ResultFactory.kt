package app.result

/**
 * Result under the name some callers use: a result type (ResultFactory<T>) whose factory
 * functions (success, failure, flatten) are Result's own.
 */
typealias ResultFactory<T> = Result<T>

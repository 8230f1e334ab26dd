package app.pool

/** Makes the objects that a pool hands out when it holds none to reuse. */
interface PoolFactory<T> {
    fun get(): T
}

/*
 * Builds a two-flow combine operator: each collection hands both sources and a supplier that
 * always returns null to CombineInternal.combineInternal, then casts each array of values back to
 * T1 and T2 and emits function3's result.
 */
package app.flow

import flowinternal.CombineInternal

internal fun getNoOpSupplier(): () -> Any? {
    return getNullSupplier()
}

public fun <T1, T2, R> Flow<T1>.combine(
    flow2: Flow<T2>,
    function3: suspend (T1, T2) -> R,
): Flow<R> {
    return object : Flow<R> {
        override suspend fun collect(collector: FlowCollector<R>) {
            // The array order fixes the indices: the receiver flow is read at 0 and flow2 at 1.
            CombineInternal.combineInternal(
                collector = collector,
                flow = arrayOf(this@combine, flow2),
                provider = getNoOpSupplier()
            ) { objArr ->
                @Suppress("UNCHECKED_CAST")
                val result = function3(objArr[0] as T1, objArr[1] as T2)
                emit(result)
            }
        }
    }
}

internal fun getNullSupplier(): () -> Any? {
    return NullSupplier
}

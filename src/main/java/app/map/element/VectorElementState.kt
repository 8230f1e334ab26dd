/*
 * Reports a VectorElementVector being added or removed as a LayerScope; both subclasses take a
 * non-null vector, though the shared property is nullable.
 */
package app.map.element

import app.map3.LayerScope
import com.rallevia.vectorelements.VectorElementVector

sealed class VectorElementState(val vector: VectorElementVector?) : LayerScope {
    class VectorElementAdded(vectorData: VectorElementVector) :
        VectorElementState(vectorData)

    class VectorElementRemoved(vectorData: VectorElementVector) :
        VectorElementState(vectorData)
}

/*
 * Binds one MarkPhoto to an action, giving a no-argument callback that calls action(photo).
 */
package app.marks.mapplace

import marks.components.MarkPhoto

class ActionWrapper(val action: (MarkPhoto) -> Unit, val photo: MarkPhoto): () -> Unit {

    override operator fun invoke() = action(photo)
}

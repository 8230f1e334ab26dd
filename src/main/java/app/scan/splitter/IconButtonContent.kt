/*
 * Composable that draws an IconButton. Its click runs the held onClick, and its content comes from
 * Icons2.buttonIcon(), which is fetched on each composition.
 */
package app.scan.splitter

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import app.scan.splitter.ControlSheet.Icons2

private class IconButtonContent(
    private val onClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IconButton(onClick = onClick, content = Icons2.buttonIcon())
    }
}

/*
 * Draw-scope lambda that paints a filled deep-green circle behind its content.
 */
package app.ui.state

import androidx.compose.ui.graphics.drawscope.DrawScope
import ui.theme.AppColors

val DrawCircleBehind: DrawScope.() -> Unit = { drawCircle(color = AppColors.colorGreenDeep) }

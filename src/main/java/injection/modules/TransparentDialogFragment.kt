/*
 * Shows the transparent_dialog layout as a dialog that neither outside touches nor back presses
 * dismiss. Its window background is transparent and nothing behind it is dimmed.
 */
package injection.modules

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.event.LayoutIds

internal class TransparentDialogFragment : DialogFragment(LayoutIds.transparent_dialog) {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            it.setCanceledOnTouchOutside(false)
            isCancelable = false
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.window?.setDimAmount(0f)
        }
    }
}

package eu.eldenia.core.presentation.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** A dialog's title, message and its one button's label. */
object DialogContent {
    data class DialogModel(val title: String, val message: String, val buttonLabel: String)
}

object DialogModels {
    data class DialogModel(val title: String, val message: String, val buttonLabel: String)
}

/**
 * A message dialog whose one button runs onConfirm; touchabledOutside lets a tap outside (or back)
 * close it without running it.
 */
class DialogBuilder(
    private val context: Context,
    private val dialogData: DialogContent.DialogModel,
    private val onConfirm: () -> Unit,
    private val touchabledOutside: Boolean = false,
) {
    constructor(context: Context, dialogData: DialogModels.DialogModel, onConfirm: () -> Unit, isCancelable: Boolean = false) :
        this(context, DialogContent.DialogModel(dialogData.title, dialogData.message, dialogData.buttonLabel), onConfirm, isCancelable)

    fun build(): AlertDialog = MaterialAlertDialogBuilder(context)
        .setTitle(dialogData.title)
        .setMessage(dialogData.message)
        .setCancelable(touchabledOutside)
        .setPositiveButton(dialogData.buttonLabel) { _, _ -> onConfirm() }
        .create()
        .apply { setCanceledOnTouchOutside(touchabledOutside) }

    fun create(): AlertDialog = build()
}

/*
 * Shows the material date-time-picker library's date dialog as a fragment from a composable. The
 * dialog opens at the date in data and passes the chosen year, month and day to callback. This
 * runs again on every recomposition, so it first looks for the tagged fragment and returns if one
 * exists. Cancelling calls onDismiss, and dates after the current moment cannot be picked.
 */
package brinotix

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import app.zaldetro.ui.DatePickUpData
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog as LibraryDatePickerDialog
import java.util.Calendar

@Composable
fun DatePickerDialog(
    data: DatePickUpData,
    onDismiss: () -> Unit,
    callback: (Int, Int, Int) -> Unit,
) {
    // If the context is not an AppCompatActivity, the cast gives null and nothing is shown.
    val currentActivity = LocalContext.current as? AppCompatActivity

    // Stops a second picker stacking up when this runs again on recomposition. The tag must match
    // the one passed to showNow.
    val fragmentData = currentActivity
        ?.supportFragmentManager
        ?.findFragmentByTag("ZaldeTroDatePicker")

    // The picker is already shown
    if (fragmentData != null) {
        return
    }

    // Year, month and day go to callback exactly as the library reports them, with no adjustment.
    val picker = LibraryDatePickerDialog.newInstance(
        { view, year: Int, month: Int, day: Int ->
            callback(year, month, day)
        },
        data.year, data.month, data.day
    )
    picker.setOnCancelListener { onDismiss() }
    // Calendar.getInstance() is the current moment, so no later date can be chosen.
    picker.setMaxDate(
        Calendar.getInstance()
    )
    picker.setVersion(LibraryDatePickerDialog.Version.VERSION_2)
    picker.setAccentColor(MaterialTheme.colors.primary.toArgb())

    // showNow commits right away, so the tag lookup on the next recomposition already finds this
    // picker.
    currentActivity?.supportFragmentManager?.let { fm ->
        picker.showNow(
            fm,
            "ZaldeTroDatePicker"
        )
    }
}

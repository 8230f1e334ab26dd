/*
 * Turns a scan mode into its localized title wrapped in parentheses: if the resource text is X,
 * the result is "(X)".
 */
package app.injection.factories

import android.content.Context
import app.display2.ScanMode
import eu.eldenia.fishdeeper.R

class ScanModeLabelFormatter(private val context: Context) {

    fun formatScanMode(scanMode: ScanMode): String {
        val stringResId = getScanModeTitle(scanMode)
        val scanModeTitle = context.getString(stringResId)
        return scanModeTitle.wrapInParentheses()
    }

    private fun String.wrapInParentheses() = String.format("($this)")

    private fun getScanModeTitle(scanMode: ScanMode): Int {
        // The when is an expression with no else, so it must cover every ScanMode. Adding a mode
        // will not compile until it gets a label here.
        return when (scanMode) {
            ScanMode.Standard -> R.string.scans_list_standard_scan_title
            ScanMode.Boat -> R.string.quick_settings_boat
            ScanMode.Onshore -> R.string.quick_settings_onshore
            ScanMode.Ice -> R.string.quick_settings_ice
            // WelmeNo and DeeperWelmeNo share one label, so these two modes read the same in the
            // list.
            ScanMode.WelmeNo, ScanMode.DeeperWelmeNo -> R.string.dialog_scan_mode_picker_bait_boat_scan
        }
    }
}

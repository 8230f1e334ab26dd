/*
 * Declares a binding that exposes FirmwareUpgradeViewModel as a ViewModel; it cannot be
 * instantiated.
 */
package eu.eldenia.app.feature.connection.firmwareupdate;

import androidx.lifecycle.ViewModel;

public abstract class FirmwareUpgradeModule {
    private FirmwareUpgradeModule() {
    }

    public abstract ViewModel bindFirmwareUpgradeViewModelFactory(FirmwareUpgradeViewModel firmwareUpgradeViewModel);
}

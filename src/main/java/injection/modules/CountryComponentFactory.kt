/*
 * Builds a DialogFactory from a resource provider without needing an instance.
 */
package injection.modules

import app.dialog.DialogFactory
import app.location2.ResourceProvider

internal abstract class SponsoredCampaignsDialogComponent {

    companion object {

        fun createPresenter(resourceProvider: ResourceProvider): DialogFactory {
            return DialogFactory(resourceProvider)
        }
    }
}

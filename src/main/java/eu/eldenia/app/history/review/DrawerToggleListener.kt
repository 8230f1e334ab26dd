/*
 * Connects the drawer toggle to the session review activity. While the quick settings drawer
 * slides, it moves the main content left by the drawer's visible width.
 */
package eu.eldenia.app.history.review

import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.drawerlayout.widget.DrawerLayout
import eu.eldenia.app.R.id.mainContent
import eu.eldenia.fishdeeper.R

class DrawerToggleListener(private val activity: SessionReviewActivity, layout: DrawerLayout) :
    ActionBarDrawerToggle(
        activity,
        layout,
        R.string.navigation_open,
        R.string.navigation_close
    ) {

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        super.onDrawerSlide(drawerView, slideOffset)
        // Shift the content to the left while the quick settings drawer slides in
        if (R.id.quickSettingsNavigationView == drawerView.id) {
            val drawerWidth = drawerView.width
            // slideOffset goes from 0 when closed to 1 when open, so a 300 px drawer at 0.5 shifts
            // the content 150 px.
            val offset = drawerWidth * slideOffset
            activity.findViewById<View>(mainContent).translationX = -offset
        }
    }

}

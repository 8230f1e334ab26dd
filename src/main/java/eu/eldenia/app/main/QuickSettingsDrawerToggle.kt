/*
 * Shifts the main content sideways as the quick settings drawer slides, and reports that drawer's
 * opening and closing to mainViewModel as actions. Any other drawer in the same layout gets only
 * the base toggle behaviour, because each override checks the drawer's id first.
 */
package eu.eldenia.app.main

import android.view.View

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.drawerlayout.widget.DrawerLayout

import com.google.android.material.navigation.NavigationView

import eu.eldenia.app.feature.map.toast.Action
import eu.eldenia.app.AppIds
import eu.eldenia.fishdeeper.R

/**
 * Drawer toggle that follows the quick settings drawer interaction.
 */
class QuickSettingsDrawerToggle internal constructor(
    private val activity: MainSonarActivity,
    layout: DrawerLayout
) : ActionBarDrawerToggle(activity, layout, R.string.navigation_open, R.string.navigation_close) {
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        super.onDrawerSlide(drawerView, slideOffset)
        if (R.id.quickSettingsNavigationView == drawerView.id) {
            // slideOffset runs from 0 to 1, so a 300 px wide drawer at offset 0.5 gives slideX 150
            // and the main content gets translationX -150.
            val slideX = drawerView.width * slideOffset // Offset in pixels
            activity.findViewById<View>(AppIds.ViewIds.mainContent).translationX = -slideX
        }
    }

    override fun onDrawerOpened(drawerView: View) {
        super.onDrawerOpened(drawerView)
        // Compares against the id of the looked-up navigation view, so the opened action is sent
        // only for the quick settings drawer.
        if (drawerView.id == activity.findViewById<NavigationView>(AppIds.ViewIds.quickSettingsNavigationView).id) {
            activity.mainViewModel.handleAction(Action.QuickSettingsOpened.INSTANCE)
        }
    }

    override fun onDrawerClosed(drawerView: View) {
        super.onDrawerClosed(drawerView)
        if (drawerView.id == activity.findViewById<NavigationView>(AppIds.ViewIds.quickSettingsNavigationView).id) {
            activity.mainViewModel.handleAction(Action.QuickSettingsClosed.INSTANCE)
        }
    }
}

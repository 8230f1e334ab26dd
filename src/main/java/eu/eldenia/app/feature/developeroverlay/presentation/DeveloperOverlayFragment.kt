package eu.eldenia.app.feature.developeroverlay.presentation

import androidx.fragment.app.Fragment

/**
 * The developer overlay's place above the main screen. It has no view of its own yet:
 * DeveloperOverlayView and DeveloperOverlayViewModel do not compile yet.
 */
class DeveloperOverlayFragment : Fragment() {

    companion object {
        fun newInstance(): Fragment = DeveloperOverlayFragment()
    }
}

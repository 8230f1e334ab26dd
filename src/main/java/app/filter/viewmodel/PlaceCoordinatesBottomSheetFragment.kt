/*
 * Lists installed apps that handle geo view intents in a Compose bottom sheet, and opens the
 * chosen one at the given coordinates. The coordinates go from the newInstance arguments to
 * onViewCreated, which dispatches OnShow to the activity-scoped FilterViewModel. Composing the
 * content queries the package manager and dispatches SetApplicableApplications. A LaunchedEffect
 * collects eventFlow and turns each event into an app launch, a sheet show or a sheet hide, while
 * PlaceCoordinatesScreen renders the sheet.
 */
package app.filter.viewmodel

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import ui.theme.AppTheme
import viewmodel.ViewModelFactory

class PlaceCoordinatesBottomSheetFragment : DaggerFragment() {

    companion object {

        /**
         * Commas become dots so that decimal-comma input fits the geo URI: "48,85" is stored as
         * "48.85", and every comma is replaced, not just the first.
         */
        fun newInstance(latitude: String, longitude: String): Fragment {
            return PlaceCoordinatesBottomSheetFragment().apply {
                arguments = bundleOf(
                    "__latitude__" to latitude.replace(",", "."),
                    "__longitude__" to longitude.replace(",", ".")
                )
            }
        }

    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Shared with the host activity, so its other fragments see the same state; the factory is
     * read lazily on first access, after injection.
     */
    private val viewModel by activityViewModels<FilterViewModel> {
        viewModelFactory
    }

    private fun loadApplications() {

        val applicableApplications: MutableList<CoordinatesApplicableApplication> = mutableListOf()

        val packageManager: PackageManager = requireContext().packageManager

        // The 0,0 position is never shown; this URI only selects activities that handle the geo
        // scheme.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0"))

        // The ResolveInfoFlags overload exists from API 33; older devices use the deprecated
        // int-flag call with the same MATCH_DEFAULT_ONLY filter.
        val mapApps = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.queryIntentActivities(
                intent,
                PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
            )
        } else {
            @Suppress("DEPRECATION")
            packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        }

        applicableApplications.addAll(
            resolveApplications(
                resolveInfos = mapApps,
                packageManager = packageManager
            )
        )

        viewModel.dispatch(SetApplicableApplications(applicableApplications))

    }

    private fun launchMapApp(packageName:String,latitude:String,longitude:String){

        // For latitude "48.85" and longitude "2.35" this yields "geo:48.85,2.35?q=48.85,2.35", and
        // the q part repeats the point as the query.
        val uri = "geo:$latitude,$longitude?q=$latitude,$longitude"

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

        intent.setPackage(packageName)

        // setPackage limits resolution to the chosen app; if that app no longer resolves, nothing
        // launches, and startActivity is never reached, so it cannot throw.
        if (intent.resolveActivity(requireContext().packageManager) != null) {

            startActivity(intent)

        }

    }

    /**
     * Builds one entry per ResolveInfo in query order, taking the label and icon from the
     * application, not the activity. A package with several matching activities appears more than
     * once, and an empty input gives an empty list.
     */
    private fun resolveApplications(
        resolveInfos: List<ResolveInfo>,
        packageManager: PackageManager
    ):List<CoordinatesApplicableApplication>{

        val applicableApplications = mutableListOf<CoordinatesApplicableApplication>()

        resolveInfos.forEach {

            with(applicableApplications){

                add(
                    CoordinatesApplicableApplication(
                        appName = it
                            .activityInfo
                            .applicationInfo
                            .loadLabel(packageManager)
                            .toString(),
                        packageName =
                            it
                                .activityInfo
                                .applicationInfo
                                .packageName,
                        launcherIcon =
                            it
                                .activityInfo
                                .applicationInfo
                                .loadIcon(packageManager)
                    )
                )

            }

        }

        return applicableApplications

    }

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        return ComposeView(requireContext()).apply {
            // Dispose of the Composition when the view's LifecycleOwner
            // is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {

                loadApplications()

                // The sheet starts hidden; half-expansion is skipped and also refused in
                // confirmValueChange, so the sheet only moves between hidden and fully expanded.
                val sheetState =
                    rememberModalBottomSheetState(
                        initialValue = ModalBottomSheetValue.Hidden,
                        confirmValueChange = {
                            it != ModalBottomSheetValue.HalfExpanded
                        },
                        skipHalfExpanded = true
                    )

                // Keyed on Unit, the collector starts once when composed and stays active until
                // the composition is disposed with the view lifecycle.
                LaunchedEffect(key1 = Unit, block = {

                    viewModel
                        .eventFlow
                        .collect{

                            when(it) {
                                is CoordinatesCopied -> {
                                    launchMapApp(
                                        packageName = it.packageName,
                                        latitude = it.latitude,
                                        longitude = it.longitude
                                    )
                                    // hide suspends, so the map app is launched before the sheet
                                    // animates away.
                                    sheetState.hide()
                                }
                                is LoggingHandler -> sheetState.show()
                                is DefaultHandler -> sheetState.hide()
                            }

                        }

                })

                AppTheme(false) {

                    PlaceCoordinatesScreen(
                        viewModel = viewModel,
                        sheetState = sheetState
                    )

                }

            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // Arguments are null when the fragment is built without newInstance, which gives OnShow
        // null coordinates.
        viewModel.dispatch(
            OnShow(
                latitude = arguments?.getString("__latitude__"),
                longitude = arguments?.getString("__longitude__")
            )
        )

    }

}

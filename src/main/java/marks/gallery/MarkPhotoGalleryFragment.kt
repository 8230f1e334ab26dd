/*
 * Shows a mark's photos full screen in a pager under a toolbar with a title and date.
 * onViewCreated attaches a fresh adapter. Only if GalleryDetails is in the arguments does it
 * observe toolbar data, wire the back button, have the view model format the details and fill the
 * pager at the start index. The system back action and the toolbar button both pop the activity's
 * back stack.
 */
package marks.gallery

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import app.location2.ViewBindingFactory
import dagger.android.support.DaggerFragment
import eu.eldenia.features.marks.R
import eu.eldenia.features.marks.databinding.FragmentMarkPhotoGalleryBinding
import eu.eldenia.features.marks.presentation.GalleryDetails
import javax.inject.Inject
import viewmodel.ViewModelFactory

internal class MarkPhotoGalleryFragment : DaggerFragment(R.layout.fragment_mark_photo_gallery) {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val binding: FragmentMarkPhotoGalleryBinding by ViewBindingFactory.create(
        this,
        FragmentMarkPhotoGalleryBinding::bind
    )

    private lateinit var fullscreenGalleryAdapter: FullscreenPhotoAdapter

    private val viewModel: GalleryViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as lifecycle owner, so the callback is active only while
        // this fragment is at least started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    popBackStack()
                }
            },
        )
    }

    override fun onDestroyView() {
        fullscreenGalleryAdapter.releaseInflater()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        fullscreenGalleryAdapter = FullscreenPhotoAdapter(
            requireContext(),
            this::onFullscreenPhotoSelected
        )

        binding.pager.adapter = fullscreenGalleryAdapter

        // Without the argument the method returns early; the pager keeps its empty adapter and the
        // toolbar is never filled.
        @Suppress("detekt:UnsafeCallOnNullableType")
        val galleryDetails = arguments?.getParcelable(KEY_GALLERY_DETAILS) as? GalleryDetails
            ?: return

        observeToolbarData()
        setViewListeners()

        viewModel.loadDetails(galleryDetails)
        showDetails(galleryDetails)
    }

    private fun observeToolbarData() {
        viewModel.data.observe(viewLifecycleOwner) { data ->
            setToolbarData(data)
        }
    }

    private fun onFullscreenPhotoSelected() {
        viewModel.clearEvents()
    }

    private fun popBackStack() {
        requireActivity().supportFragmentManager.popBackStack()
    }

    fun setViewListeners() {
        binding.backButton.setOnClickListener { popBackStack() }
    }

    private fun showDetails(details: GalleryDetails) {
        fullscreenGalleryAdapter.setPhotos(details.photoSources)
        // Set after setPhotos so the pager already knows the page count; ViewPager clamps an index
        // past the last page to the last one.
        binding.pager.currentItem = details.startAtIndex
    }

    private fun setToolbarData(data: GalleryToolbarData) {
        binding.toolbarDateTime.text = data.dateTime
        binding.toolbarTitle.text = data.title
    }

    companion object {

        const val KEY_GALLERY_DETAILS = "gallery_details"

        fun newInstance() = MarkPhotoGalleryFragment()
    }
}

/*
 * Shows one mark for review: it loads the mark from the "markId" argument, fills the detail text
 * views and a horizontal photo gallery, and passes user actions to ZaldeTroReviewViewModel. The
 * view model's observable outputs then drive the screen: rendering details, refreshing the
 * gallery, navigating to edit, gallery or location screens, or finishing the activity.
 * onActivityCreated sets things up in a fixed order: observers, then the gallery adapter, then
 * click listeners, and only after that the load request. Each way of leaving the screen first
 * detaches the gallery adapter from its list.
 */
package eu.eldenia.app.mark.zaldetro

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eu.eldenia.app.databinding.FragmentZaldeTroReviewBinding
import eu.eldenia.app.extensions.setVisible
import eu.eldenia.app.mark.GalleryDetails
import eu.eldenia.app.mark.GalleryItemDecoration
import eu.eldenia.app.mark.MarkDetailData
import eu.eldenia.app.mark.MarkSharedViewModel
import eu.eldenia.app.mark.gallery.GalleryPhotoItem
import eu.eldenia.app.mark.gallery.MarkGalleryAdapter
import eu.eldenia.app.mark.gallery.MarkGalleryItem
import app.fragment.BaseFragment
import viewbinding.viewBinding
import eu.eldenia.fishdeeper.R
import com.rallevia.ui.MapView
import javax.inject.Inject
import org.parceler.Parcels

class ZaldeTroReviewFragment : BaseFragment() {

    @Inject
    lateinit var viewModel: ZaldeTroReviewViewModel

    @Inject
    lateinit var mapView: MapView

    @Inject
    lateinit var sharedViewModel: MarkSharedViewModel

    override val layoutRes = R.layout.fragment_catch_log_review

    private val binding: FragmentZaldeTroReviewBinding by viewBinding(FragmentZaldeTroReviewBinding::bind)

    /**
     * Assigned in setupGallery. The markPhotoItems and photosUpdated observers call it, so it must
     * exist before either of them emits.
     */
    private lateinit var adapter: MarkGalleryAdapter

    override fun onViewCreated(view: View, bundle: Bundle?) {
        setHasOptionsMenu(true)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeViewModel()
        setupGallery()
        setupClickListeners()
        sharedViewModel.onScreenCreated()

        // If there are no arguments or no "markId" key, null is passed on to loadMark. Because the
        // observers were registered earlier, the load's results already have a subscriber.
        val markId = arguments?.getString("markId")
        viewModel.loadMark(markId)
    }

    private fun setupGallery() {
        val itemMargin = resources.getDimension(R.dimen.mark_photo_gallery_item_margin).toInt()
        // The first lambda handles taps on the map item, and the trailing lambda receives the
        // gallery item that was tapped.
        adapter = MarkGalleryAdapter(mapView, { onMapClicked() }) { onPhotoSelected(it) }

        binding.photosRecyclerView.addItemDecoration(GalleryItemDecoration(itemMargin))
        binding.photosRecyclerView.layoutManager = object : LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false) {
            // Square items, a quarter of the list width after the margins between items
            override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
                // Worked example: with a 1000 px list and a 10 px margin, each item is
                // (1000 - 3 * 10) / 4 = 242 px wide, whatever the item count.
                lp?.width = (width - 3 * itemMargin) / 4
                // Setting the height to the width makes each item square. When lp is null, neither
                // assignment happens.
                lp?.height = lp?.width ?: 0
                // Returning true accepts the params as they are after resizing, so RecyclerView
                // keeps them.
                return true
            }
        }
        binding.photosRecyclerView.adapter = adapter
    }

    private fun onMapClicked() {
        viewModel.onMapClicked()
    }

    private fun onPhotoSelected(galleryItem: MarkGalleryItem) {
        viewModel.onPhotoSelected(galleryItem)
    }

    private fun setupClickListeners() {
        binding.editButton.setOnClickListener { viewModel.onEditClicked() }
        binding.locationButton.setOnClickListener { viewModel.onLocationClicked() }

        // The clipboard service is fetched once, when the listeners are set up, and every long
        // press reuses it.
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        binding.coordinatesTextView.setOnLongClickListener {
            // Copies the text the view currently shows, which is the last coordinates written by
            // showZaldeTroDetails.
            val clip = ClipData.newPlainText("text", binding.coordinatesTextView.text.toString())
            clipboard.setPrimaryClip(clip)
            Toast.makeText(requireContext(), R.string.marks_notification_coornidates_copied, Toast.LENGTH_SHORT).show()
            // Returning true consumes the long press, so it does not also count as a normal click.
            return@setOnLongClickListener true
        }
    }

    private fun observeViewModel() {
        observe(viewModel.zaldeTroDetails) { showZaldeTroDetails(it) }
        observe(viewModel.markPhotoItems) { setMarkPhotoItems(it) }
        // The emitted value is ignored. Any emission, including null, redraws the whole gallery.
        observeNullable(viewModel.photosUpdated) { adapter.notifyDataSetChanged() }
        observeNullable(viewModel.galleryDetails) { galleryDetails ->
            galleryDetails?.let { openPoiGallery(it) }
        }
        observe(viewModel.editMarkId) { showEditScreen(it) }
        observe(viewModel.reviewLocationMarkId) { openReviewLocationWindow(it) }
        observeNullable(viewModel.closeScreenEvent) { closeScreen() }
    }

    private fun showZaldeTroDetails(data: MarkDetailData.ZaldeTroDetails) {
        binding.titleTextView.text = data.title
        binding.subtitleTextView.text = data.subtitle

        // The layout is hidden only when lengthAndWeight is null. An empty string still shows it,
        // unlike the fields below.
        binding.zaldeTroLengthAndWeightInfoLayout.setVisible(data.lengthAndWeight != null)
        binding.lengthAndWeightTextView.text = data.lengthAndWeight

        // Note, bait and technique are each hidden, together with their labels, when they are null
        // or empty. Their text is still assigned while hidden.
        val isNoteVisible = !data.note.isNullOrEmpty()
        binding.noteLabel.setVisible(isNoteVisible)
        binding.noteTextView.setVisible(isNoteVisible)
        binding.noteTextView.text = data.note

        val isBaitVisible = !data.bait.isNullOrEmpty()
        binding.baitLabel.setVisible(isBaitVisible)
        binding.baitTextView.setVisible(isBaitVisible)
        binding.baitTextView.text = data.bait

        val isTechniqueVisible = !data.technique.isNullOrEmpty()
        binding.techniqueLabel.setVisible(isTechniqueVisible)
        binding.techniqueTextView.setVisible(isTechniqueVisible)
        binding.techniqueTextView.text = data.technique

        // The shared container stays visible if at least one of bait or technique is shown.
        binding.baitAndTechniqueLayout.setVisible(isBaitVisible || isTechniqueVisible)

        binding.coordinatesTextView.text = data.coordinates
    }

    private fun setMarkPhotoItems(items: List<GalleryPhotoItem>) {
        adapter.setItems(items)
    }

    private fun showEditScreen(markId: String) {
        // Detaches the gallery adapter before navigating away, as every exit path in this fragment
        // does.
        binding.photosRecyclerView.adapter = null
        val bundle = Bundle().apply { putString("markId", markId) }
        findNavController().navigate(R.id.editZaldeTro, bundle)
    }

    private fun openPoiGallery(galleryDetails: GalleryDetails) {
        binding.photosRecyclerView.adapter = null
        // GalleryDetails is wrapped with Parceler and passed under the "gallery_details" key.
        val bundle = Bundle().apply { putParcelable("gallery_details", Parcels.wrap(galleryDetails)) }
        findNavController().navigate(R.id.poiGalleryFragment, bundle)
    }

    private fun openReviewLocationWindow(markId: String) {
        binding.photosRecyclerView.adapter = null
        val bundle = Bundle().apply { putString("markId", markId) }
        findNavController().navigate(R.id.reviewZaldeTroLocation, bundle)
    }

    private fun closeScreen() {
        binding.photosRecyclerView.adapter = null
        // Closing finishes the whole host activity, not just this fragment.
        requireActivity().finish()
    }
}

/*
 * Shows one mark's name, icon, place, note, coordinates, walking distance and a sideways photo
 * gallery, all filled in from MarkReviewViewModel streams. Setup in onActivityCreated registers
 * the observers, builds the gallery and buttons, tells the shared view model the review opened,
 * then asks the view model to load the mark named by the "markId" argument. Clicks are forwarded
 * to the view model, which answers through its streams. It may show a message, open the gallery,
 * edit or location screens, or close the activity. Each of those exits first detaches the gallery
 * adapter from the list.
 */
package eu.eldenia.app.mark.details

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eu.eldenia.app.databinding.FragmentMarkReviewBinding
import eu.eldenia.app.extensions.ViewUtils
import eu.eldenia.app.mark.GalleryDetails
import eu.eldenia.app.mark.GalleryItemDecoration
import eu.eldenia.app.mark.MarkDetailData
import eu.eldenia.app.mark.MarkSharedViewModel
import eu.eldenia.app.mark.gallery.GalleryPhotoItem
import eu.eldenia.app.mark.gallery.MarkGalleryAdapter
import eu.eldenia.app.mark.gallery.MarkGalleryItem
import app.fragment.BaseFragment
import com.rallevia.ui.MapView
import viewbinding.viewBinding
import eu.eldenia.fishdeeper.R
import org.parceler.Parcels
import javax.inject.Inject

class MarkReviewFragment : BaseFragment() {

    @Inject
    internal lateinit var viewModel: MarkReviewViewModel
    @Inject
    lateinit var mapView: MapView
    @Inject
    lateinit var sharedViewModel: MarkSharedViewModel

    private val layout = R.layout.fragment_mark_review
    override val layoutRes: Int get() = layout

    private val binding: FragmentMarkReviewBinding by viewBinding(FragmentMarkReviewBinding::bind)

    /**
     * Created in setupGallery. The galleryUpdated and photoItems handlers use it, so setupGallery
     * must run before either stream delivers.
     */
    private lateinit var adapter: MarkGalleryAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeViewModel()
        setupGallery()
        setupButtons()
        sharedViewModel.onReviewOpened()
        val markId = arguments?.getString("markId")
        // Loading is asked for last, after the observers exist and the adapter is built. The
        // argument is null when no "markId" was passed, and it is handed on as is.
        viewModel.loadMark(markId)
    }

    private fun observeViewModel() {
        viewModel.markDetails observe { showMarkDetails(it) }
        viewModel.photoItems observe { setMarkPhotoItems(it) }
        // Redraws the whole list from the adapter's current items. The payload is ignored.
        viewModel.galleryUpdated observeNullable {
            adapter.notifyDataSetChanged()
        }
        viewModel.openGallery observeNullable { it?.let { openPoiGallery(it) } }
        viewModel.message observe { showMessage(it) }
        viewModel.openMarkEdit observeNullable { it?.let { openMarkEdit(it) } }
        viewModel.walkingDistance observe { setWalkingDistance(it) }
        viewModel.hideWalkingDistance observeNullable { hideWalkingDistance() }
        viewModel.openReviewLocation observe { openReviewLocationWindow(it) }
        viewModel.closeReview observeNullable {
            closeMarkReview()
        }
    }

    private fun setupButtons() {
        with(binding){
            editMark.setOnClickListener { viewModel.onEditClicked() }
            show3DView.setOnClickListener { viewModel.onShow3DClicked() }

            // Fetched once during setup and reused by every long press below.
            val clipboardManager = this@MarkReviewFragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            coordinatesText.setOnLongClickListener{
                val clip = ClipData.newPlainText("text", coordinatesText.text.toString())
                clipboardManager.setPrimaryClip(clip)
                Toast.makeText(requireContext(), R.string.marks_notification_coornidates_copied, Toast.LENGTH_SHORT).show()
                // Returning true consumes the long press, so no ordinary click follows it.
                return@setOnLongClickListener true
            }
        }
    }

    private fun setupGallery() {
        val margin = resources.getDimension(R.dimen.mark_photo_gallery_item_margin).toInt()
        // Both callbacks only forward to the view model, which decides what a map or photo tap
        // does.
        adapter = MarkGalleryAdapter(mapView, ::onMapClicked, ::onPhotoSelected)
        with(binding){
            markImagesList.addItemDecoration(
                GalleryItemDecoration(
                    margin
                )
            )
            markImagesList.layoutManager = object : LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false){
                // Square items, sized so that four of them fit across the list
                override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
                    // Here width is still the layout manager's own width, since the local declared
                    // next shadows it only from that point on.
                    val windowWidth = width
                    // Worked example: a 1080 px wide list with a 12 px margin gives
                    // (1080 - 3 * 12) / 4 = 261 px per side, whatever the item count.
                    val width = (windowWidth - (3 * margin)) / 4
                    lp?.width = width
                    // Height copies the width just set, which makes the items square. A null lp
                    // skips both assignments.
                    lp?.height = lp?.width ?: 0
                    return true
                }
            }
            markImagesList.adapter = adapter
        }
    }

    private fun onMapClicked() {
        viewModel.onMapClicked()
    }

    private fun onPhotoSelected(markGalleryItem: MarkGalleryItem) {
        viewModel.onPhotoSelected(markGalleryItem)
    }

    private fun showMarkDetails(details: MarkDetailData.PlaceDetails) {
        with(binding){
            markName.text = details.name
            markImage.setImageResource(details.iconRes)
            markPlaceName.text = details.placeName
            // The label and the note appear only for a non-null, non-empty note. The text is set
            // either way.
            ViewUtils.setVisible(noteLabel, !details.note.isNullOrEmpty())
            ViewUtils.setVisible(markNote, !details.note.isNullOrEmpty())
            markNote.text = details.note
            coordinatesText.text = details.coordinates
        }
    }

    private fun setWalkingDistance(distance: String) {
        binding.walkingDistance.text = distance
    }

    private fun hideWalkingDistance() {
        with(binding){
            ViewUtils.setVisible(walkingDistanceLayout, false)
        }
    }

    private fun setMarkPhotoItems(list: List<GalleryPhotoItem>) {
        adapter.setItems(list)
    }

    private fun openPoiGallery(details: GalleryDetails) {
        binding.markImagesList.adapter = null
        val bundle = Bundle()
        bundle.putParcelable("gallery_details", Parcels.wrap(details))
        findNavController().navigate(R.id.poiGalleryFragment, bundle)
    }

    private fun openMarkEdit(markId: String) {
        binding.markImagesList.adapter = null
        val bundle = Bundle()
        bundle.putString("markId", markId)
        findNavController().navigate(R.id.markEditFragment, bundle)
    }

    private fun showMessage(title: String) {
        val toast = Toast.makeText(context, title, Toast.LENGTH_SHORT)
        toast.show()
    }

    private fun openReviewLocationWindow(markId: String) {
        binding.markImagesList.adapter = null
        val bundle = Bundle()
        bundle.putString("markId", markId)
        findNavController().navigate(R.id.reviewMarkLocation, bundle)
    }

    private fun closeMarkReview() {
        binding.markImagesList.adapter = null
        // Closing the review finishes the whole hosting activity, not just this fragment.
        requireActivity().finish()
    }
}

/*
 * Shows a set of photos full screen in a swipeable pager, opened with gallery details read from
 * the fragment arguments. The pager adapter is built when the view is created. Once the activity
 * exists, the details are unwrapped, handed to the view model and shown from their start index.
 * The view model supplies the toolbar title and date, and receives photo taps; its toggle events
 * show or hide the toolbar. The back button pops the navigation back stack, and the adapter's
 * inflater is released when the view is destroyed.
 */
package eu.eldenia.app.mark.gallery.fullscreen;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.fragment.FragmentKt;
import androidx.viewpager.widget.ViewPager;

import eu.eldenia.app.extensions.ViewUtils;
import eu.eldenia.app.mark.GalleryDetails;
import app.fragment.BaseFragment;
import eu.eldenia.fishdeeper.R;

import marks.gallery.FullscreenPhotoAdapter;
import marks.gallery.GalleryToolbarData;

import kotlin.Unit;

import org.parceler.Parcels;

public final class MarkGalleryFragment extends BaseFragment {

    public static final Companion Companion = new Companion();

    /**
     * Argument key under which the Parceler-wrapped gallery details are read.
     */
    private static final String EXTRA_GALLERY_DETAILS = "gallery_details";

    public MarkGalleryViewModel viewModel;

    private FullscreenPhotoAdapter fullscreenGalleryAdapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        final Context context = requireContext();
        // Built here, before onActivityCreated, because showDetails later fills this adapter; the
        // callback forwards each photo tap to the view model.
        fullscreenGalleryAdapter = new FullscreenPhotoAdapter(context, () -> {
            onFullscreenPhotoSelected();
            return Unit.INSTANCE;
        });
        ((ViewPager) getView().findViewById(eu.eldenia.app.R.id.pager)).setAdapter(fullscreenGalleryAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final Bundle arguments = getArguments();
        // When the fragment has no arguments bundle, null is unwrapped instead of reading the key.
        final GalleryDetails details = Parcels.unwrap(arguments == null ? null : arguments.getParcelable(EXTRA_GALLERY_DETAILS));

        // The observers and the back listener are attached before the view model receives the
        // details, and the pager is filled last.
        observeViewModel();
        setupClickListeners();
        getViewModel().setGalleryDetails(details);
        showDetails(details);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_mark_photo_gallery;
    }

    public final MarkGalleryViewModel getViewModel() {
        return this.viewModel;
    }

    private void observeViewModel() {
        observe(getViewModel().getToolbarData$app_release(), data -> {
            setToolbarData(data);
            return Unit.INSTANCE;
        });
        observeNullable(getViewModel().getToggleToolbarEvent(), it -> {
            onToolbarVisibilityChanged();
            return Unit.INSTANCE;
        });
    }

    private void setupClickListeners() {
        ((AppCompatImageView) getView().findViewById(eu.eldenia.app.R.id.backButton)).setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        navigateBack();
    }

    private void setToolbarData(GalleryToolbarData data) {
        ((AppCompatTextView) getView().findViewById(eu.eldenia.app.R.id.toolbarTitle)).setText(data.getTitle());
        ((AppCompatTextView) getView().findViewById(eu.eldenia.app.R.id.toolbarDateTime)).setText(data.getDateTime());
    }

    private void showDetails(GalleryDetails details) {
        // Photos are set before the current item so that the pager has a page at the start index;
        // for example, with three photos and index 2 it opens on the last one.
        fullscreenGalleryAdapter.setPhotos(details.getPhotoSources());
        ((ViewPager) getView().findViewById(eu.eldenia.app.R.id.pager)).setCurrentItem(details.getStartAtIndex());
    }

    private void onFullscreenPhotoSelected() {
        getViewModel().onPhotoClicked();
    }

    private void onToolbarVisibilityChanged() {
        final View toolbar = getView().findViewById(eu.eldenia.app.R.id.toolbar);
        // Passes true only when the toolbar is currently GONE, so each toggle event flips it:
        // hidden becomes shown and shown becomes hidden.
        ViewUtils.setVisible(toolbar, ((ConstraintLayout) getView().findViewById(eu.eldenia.app.R.id.toolbar)).getVisibility() == View.GONE);
    }

    private void navigateBack() {
        FragmentKt.findNavController(this).popBackStack();
    }

    @Override
    public void onDestroyView() {
        // Releases the adapter's inflater before the base class tears down the view.
        fullscreenGalleryAdapter.releaseInflater();
        super.onDestroyView();
    }

    /**
     * Has no members, and its private constructor leaves the static field as its only instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}

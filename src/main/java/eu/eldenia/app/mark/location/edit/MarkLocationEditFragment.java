/*
 * Lets the user move a mark to a new spot on a map. onActivityCreated wires the buttons and back
 * press, puts a DeeperMapFragment into the activity's map container, and forwards the edit view
 * model's detail data, layers, marks and focus location to the map view model as DeeperMapAction
 * values. The shared view model's selected mark is handed to the edit view model. Saving reads the
 * map's focus position and passes it to the shared view model. Closing removes the map fragment
 * and pops a back stack.
 */
package eu.eldenia.app.mark.location.edit;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.Unit;

import com.rallevia.core.MapPos;

import eu.eldenia.app.converter.LocationConverter;
import eu.eldenia.app.feature.map.deeper.DeeperMapAction;
import eu.eldenia.app.feature.map.deeper.DeeperMapFragment;
import eu.eldenia.app.feature.map.deeper.DeeperMapViewModel;
import eu.eldenia.app.mark.MarkDetailData;
import eu.eldenia.app.mark.MarkSharedViewModel;
import app.fragment.BaseFragment;
import eu.eldenia.fishdeeper.R;

/**
 * This fragment displays a map on which the user picks a new location for a mark.
 */
public final class MarkLocationEditFragment extends BaseFragment {

    /**
     * The three view models are read through their getters and must be non-null by
     * onActivityCreated, because every observer and click handler dereferences them.
     */
    public DeeperMapViewModel mapViewModel;

    public MarkSharedViewModel sharedViewModel;

    public MarkLocationEditViewModel viewModel;

    /**
     * Created in initMapFragment; saveMapLocation reads its focus and removeMapFragment removes
     * this same instance.
     */
    private DeeperMapFragment mapFragment;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_mark_edit_location;
    }

    public final MarkLocationEditViewModel getViewModel() {
        return viewModel;
    }

    public final MarkSharedViewModel getSharedViewModel() {
        return sharedViewModel;
    }

    public final DeeperMapViewModel getMapViewModel() {
        return mapViewModel;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupClickListeners();
        initMapFragment();
        observeViewModel();

        // Null selections are skipped, so the edit view model keeps whatever mark it was last
        // given.
        observeNullable(getSharedViewModel().getSelectedMark(), focusMark -> {
            if (focusMark != null) {
                getViewModel().setMark(focusMark);
            }
            return Unit.INSTANCE;
        });
    }


    private void observeViewModel() {
        // Each detail emission sets the preview icon and recentres the map on the mark.
        observe(getViewModel().getMarkDetailData(), new ShowMarkDetailDataFunction(this));
        observeNullable(getViewModel().getCloseEvent(), event -> {
            closeFragment(this);
            return Unit.INSTANCE;
        });
        observe(getViewModel().getLayerControllers(), layerControllers -> {
            getMapViewModel().handleAction$app_release(new DeeperMapAction.Layers(layerControllers));
            return Unit.INSTANCE;
        });
        observe(getViewModel().getMarks(), marks -> {
            getMapViewModel().handleAction$app_release(new DeeperMapAction.SetMarks(marks));
            return Unit.INSTANCE;
        });
        observe(getViewModel().getFocusLocation(), location -> {
            getMapViewModel().handleAction$app_release(new DeeperMapAction.SetFocusWithZoom(location));
            return Unit.INSTANCE;
        });
    }


    private void initMapFragment() {
        // The map lives in the activity's fragment manager rather than this fragment's child
        // manager, so it is not removed along with this fragment and removeMapFragment takes it
        // out explicitly.
        mapFragment = DeeperMapFragment.Companion.newInstance(false);

        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.mapContainer, mapFragment);
        transaction.commit();
    }


    @Override
    public void onCreateOptionsMenu(@NonNull final Menu menu, @NonNull final MenuInflater inflater) {
        setHasOptionsMenu(true);
    }

    private void setupClickListeners() {
        getView().findViewById(eu.eldenia.app.R.id.cancel).setOnClickListener(view -> onCancelClicked(this, view));
        getView().findViewById(eu.eldenia.app.R.id.btnSaveLocation).setOnClickListener(view -> onSaveLocationClicked(this, view));
        getView().findViewById(eu.eldenia.app.R.id.fabConfirm).setOnClickListener(view -> onConfirmClicked(this, view));

        // Tied to the view lifecycle and enabled from the start, so while the view exists a system
        // back press is routed to cancel() like the cancel button.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                getViewModel().cancel();
            }
        });
    }

    private static void onCancelClicked(MarkLocationEditFragment fragment, View view) {
        fragment.getViewModel().cancel();
    }

    private static void onSaveLocationClicked(MarkLocationEditFragment fragment, View view) {
        fragment.saveMapLocation();
    }

    private static void onConfirmClicked(MarkLocationEditFragment fragment, View view) {
        fragment.getViewModel().confirm();
    }

    private void saveMapLocation() {
        // With no focus position nothing is saved and the screen stays open.
        MapPos focusPosition = mapFragment.getFocusPosition$app_release();
        if (focusPosition == null) {
            return;
        }

        // Y is passed first and X second, so a focus at x=21.0, y=54.7 becomes
        // updateLocation(54.7, 21.0).
        getSharedViewModel().updateLocation(focusPosition.getY(), focusPosition.getX());
        // Saving closes the screen directly, without waiting for the view model's close event.
        removeMapFragment();
    }

    public static void closeFragment(final MarkLocationEditFragment fragment) {
        fragment.removeMapFragment();
    }

    /**
     * Static entry point so ShowMarkDetailDataFunction can reach the private showMarkDetailData.
     */
    public static void displayMarkDetailData(final MarkLocationEditFragment fragment, final MarkDetailData markDetailData) {
        fragment.showMarkDetailData(markDetailData);
    }

    private void showMarkDetailData(final MarkDetailData markDetailData) {
        ((AppCompatImageView) getView().findViewById(eu.eldenia.app.R.id.imgMarkReview)).setImageResource(markDetailData.getIcon());
        // The focus location observer also sends SetFocusWithZoom, so whichever emission comes
        // later decides the map's centre.
        getMapViewModel().handleAction$app_release(new DeeperMapAction.SetFocusWithZoom(
                LocationConverter.convert(markDetailData.getPosition())
        ));
    }

    private void removeMapFragment() {
        // The map is removed first because it sits in the activity's manager and would otherwise
        // outlive this screen.
        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
        transaction.remove(mapFragment);
        transaction.commit();

        // A NavHostFragment parent means this screen was reached through the navigation graph, so
        // its controller pops the entry.
        if (getParentFragment() instanceof NavHostFragment) {
            NavController navController = FragmentKt.findNavController(this);
            navController.popBackStack();
        } else {
            // Added over an activity's content (the scan review's place and catch edits), which has
            // no navigation graph: this fragment's own back stack entry is popped.
            getParentFragmentManager().popBackStack();
        }
    }

}

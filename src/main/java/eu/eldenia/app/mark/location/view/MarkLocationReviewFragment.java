/*
 * Shows one mark on a map for review without editing it. onActivityCreated registers observers,
 * wires the back and done buttons and the system back press, adds the map fragment, and then asks
 * the view model to load the mark named by the "markId" argument. Detail data, layers, marks, the
 * selected mark and the focus location are forwarded to the map view model as DeeperMapAction
 * values. A close event removes the map and pops the navigation back stack.
 */
package eu.eldenia.app.mark.location.view;

import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import kotlin.Unit;

import eu.eldenia.app.converter.LocationConverter;
import eu.eldenia.app.feature.map.deeper.DeeperMapAction;
import eu.eldenia.app.feature.map.deeper.DeeperMapFragment;
import eu.eldenia.app.feature.map.deeper.DeeperMapViewModel;
import eu.eldenia.app.mark.MarkDetailData;
import app.fragment.BaseFragment;
import eu.eldenia.fishdeeper.R;

/**
 * This fragment displays a map view focused on a specific mark.
 */
public final class MarkLocationReviewFragment extends BaseFragment {

    public MarkLocationReviewViewModel viewModel;

    public DeeperMapViewModel mapViewModel;

    /**
     * Tag for the map fragment in the activity's manager, used to find and drop a map left there
     * by an earlier instance of this screen.
     */
    private static final String MAP_FRAGMENT_TAG = "MarkLocationReviewFragment.map";

    /**
     * Set in initMapFragment; removeMapFragment removes this same instance.
     */
    private DeeperMapFragment mapFragment;

    @Override
    public int getLayoutRes() {
        return R.layout.mark_location_review_fragment;
    }

    public final MarkLocationReviewViewModel getViewModel() {
        return viewModel;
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
        observeViewModel();
        setupClickListeners();
        initMapFragment();

        // With no arguments, markId is null and loadMark is still called with null.
        String markId = getArguments() != null ? getArguments().getString("markId") : null;
        getViewModel().loadMark(markId);
    }

    private void setupClickListeners() {
        getView().findViewById(eu.eldenia.app.R.id.btnBack).setOnClickListener(view -> onBackClicked(this, view));
        getView().findViewById(eu.eldenia.app.R.id.fabConfirm).setOnClickListener(view -> onDoneClicked(this, view));

        // Tied to the view lifecycle and enabled from the start, so a system back press calls
        // close() just like the back button.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                getViewModel().close();
            }
        });
    }

    private static void onBackClicked(MarkLocationReviewFragment fragment, View view) {
        fragment.getViewModel().close();
    }

    private static void onDoneClicked(MarkLocationReviewFragment fragment, View view) {
        fragment.getViewModel().done();
    }

    private void initMapFragment() {
        mapFragment = DeeperMapFragment.Companion.newInstance(false);

        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
        // A map already tagged in the activity's manager is removed in the same transaction, so
        // recreating this screen leaves one map in the container instead of stacking two.
        Fragment previousMap = requireActivity().getSupportFragmentManager().findFragmentByTag(MAP_FRAGMENT_TAG);
        if (previousMap != null) {
            transaction.remove(previousMap);
        }
        // Added under the tag so the next initMapFragment call can find it.
        transaction.add(R.id.mapContainer, mapFragment, MAP_FRAGMENT_TAG);
        transaction.commit();
    }

    private void observeViewModel() {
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
        // Marks the loaded mark as active on the map, separate from SetMarks, which supplies every
        // mark shown.
        observe(getViewModel().getSelectedMark(), mark -> {
            getMapViewModel().handleAction$app_release(new DeeperMapAction.SetActiveMark(mark));
            return Unit.INSTANCE;
        });
        observe(getViewModel().getFocusLocation(), location -> {
            getMapViewModel().handleAction$app_release(new DeeperMapAction.SetFocusWithZoom(location));
            return Unit.INSTANCE;
        });
    }

    public static void closeFragment(final MarkLocationReviewFragment fragment) {
        fragment.removeMapFragment();
    }

    public static void displayMarkDetailData(final MarkLocationReviewFragment fragment, final MarkDetailData markDetailData) {
        fragment.showMarkDetailData(markDetailData);
    }

    /**
     * Only recentres the map; unlike the edit screen, no preview icon is set here.
     */
    private void showMarkDetailData(final MarkDetailData markDetailData) {
        getMapViewModel().handleAction$app_release(new DeeperMapAction.SetFocusWithZoom(
                LocationConverter.convert(markDetailData.getPosition())
        ));
    }

    private void removeMapFragment() {
        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
        transaction.remove(mapFragment);
        transaction.commit();

        // No parent check is made here, so this screen is popped through the navigation controller
        // in every case.
        NavController navController = FragmentKt.findNavController(this);
        navController.popBackStack();
    }
}

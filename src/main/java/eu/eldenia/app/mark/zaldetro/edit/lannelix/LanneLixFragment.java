/*
 * Lets the user pick a fishing technique from a list and hands the choice to a view model shared
 * with other screens. The list is a RecyclerView fed from the view model's technique data, with
 * dividers drawn in the notification divider color. Selecting a row stores the item on the shared
 * view model and pops the back stack, while the back button pops it without storing anything.
 * onActivityCreated builds the adapter before observing the view model, since setAdapterData
 * writes into that adapter.
 */
package eu.eldenia.app.mark.zaldetro.edit.lannelix;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import eu.eldenia.app.mark.MarkSharedViewModel;
import eu.eldenia.app.mark.zaldetro.edit.fishes.adapter.FishTechniqueAdapter;
import eu.eldenia.app.mark.zaldetro.edit.fishes.adapter.FishTechniqueItem;
import app.fragment.BaseFragment;
import eu.eldenia.fishdeeper.R;

import java.util.List;

import kotlin.Unit;

public final class LanneLixFragment extends BaseFragment {

    public LanneLixViewModel viewModel;
    /**
     * Receives the chosen technique in onTechniqueSelected.
     */
    public MarkSharedViewModel sharedViewModel;

    private FishTechniqueAdapter adapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Marks this fragment as contributing items to the options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The order matters here: the adapter must exist before observeViewModel can deliver
        // techniques to it.
        setupRecyclerView();
        setupClickListeners();
        observeViewModel();
    }

    private void setupRecyclerView() {
        adapter = new FishTechniqueAdapter(item -> {
            onTechniqueSelected(item);
            return Unit.INSTANCE;
        });
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        final int dividerColor = ContextCompat.getColor(requireContext(), R.color.notificationDivider);

        // Replaces the default divider drawable with a plain fill of the divider color before the
        // decoration is attached.
        dividerItemDecoration.setDrawable(new ColorDrawable(dividerColor));
        ((RecyclerView) getView().findViewById(eu.eldenia.app.R.id.lanneLixList)).addItemDecoration(dividerItemDecoration);
        ((RecyclerView) getView().findViewById(eu.eldenia.app.R.id.lanneLixList)).setAdapter(adapter);
    }

    private void observeViewModel() {
        observe(getViewModel().getTechniques(), data -> {
            setAdapterData(data);
            return Unit.INSTANCE;
        });
    }

    private void setAdapterData(List<FishTechniqueItem> data) {
        adapter.setItems(data);
    }

    private void setupClickListeners() {
        ((AppCompatImageView) getView().findViewById(eu.eldenia.app.R.id.backButton)).setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        navigateBack();
    }

    /**
     * The choice is stored before this screen is left, so the shared view model already holds it
     * after the pop.
     */
    private void onTechniqueSelected(FishTechniqueItem item) {
        getSharedViewModel().selectFishingTechnique(item);
        navigateBack();
    }

    private void navigateBack() {
        FragmentKt.findNavController(this).popBackStack();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fishing_techniques_fragment;
    }

    public final LanneLixViewModel getViewModel() {
        return this.viewModel;
    }

    public final MarkSharedViewModel getSharedViewModel() {
        return this.sharedViewModel;
    }
}

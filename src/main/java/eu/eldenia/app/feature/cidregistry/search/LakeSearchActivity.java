/*
 * Screen where the user searches water areas and picks one, returning that area's bounds to the
 * caller. onCreate configures the toolbar, subscribes to three view model streams and wires the
 * search and toolbar listeners. It then builds the list adapter and hands the launch coordinates
 * to the view model. A row tap goes to the view model, whose bounds stream calls boundsSelected.
 * That method sets RESULT_OK with four bound extras and finishes.
 */
package eu.eldenia.app.feature.cidregistry.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import eu.eldenia.app.AppIds;
import eu.eldenia.app.extensions.ViewUtils;
import eu.eldenia.app.feature.cidregistry.search.adapter.LakesAdapter;
import eu.eldenia.app.feature.cidregistry.search.model.WaterArea;
import eu.eldenia.app.feature.triton.packages.Bounds;
import eu.eldenia.app.utils.DebouncedQueryListener;
import eu.eldenia.core.presentation.activity.BaseActivity;

import java.util.List;

public final class LakeSearchActivity extends BaseActivity {

    /**
     * Keys for the launch coordinates; they are private, so only Companion.newIntent writes them
     * and onCreate reads them.
     */
    private static final String DEFAULT_LATITUDE = "defaultLatitude";
    private static final String DEFAULT_LONGITUDE = "defaultLongitude";
    /**
     * Public result keys that the caller reads after RESULT_OK.
     */
    public static final String MAX_X = "maxX";
    public static final String MAX_Y = "maxY";
    public static final String MIN_X = "minX";
    public static final String MIN_Y = "minY";
    public static final Companion Companion = new Companion();

    private LakesAdapter adapter;

    /**
     * Must be assigned before onCreate runs, because it is used there without a null check.
     */
    public LakeSearchViewModel viewModel;

    public final LakeSearchViewModel getViewModel$app_release() {
        return viewModel;
    }

    public final void setViewModel$app_release(LakeSearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(eu.eldenia.fishdeeper.R.layout.activity_lake_search);
        // The toolbar must be set first, because each following call re-fetches and null-checks
        // the action bar to show the up arrow and hide the title.
        setSupportActionBar((Toolbar) findViewById(AppIds.id.lakeSearchToolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar actionBar1 = getSupportActionBar();
        if (actionBar1 != null) {
            actionBar1.setDisplayShowHomeEnabled(true);
        }
        ActionBar actionBar2 = getSupportActionBar();
        if (actionBar2 != null) {
            actionBar2.setDisplayShowTitleEnabled(false);
        }
        observeLiveData();
        setUpViewListeners();
        setUpAdapter();
        Bundle extras = getIntent().getExtras();
        // Missing extras give 0.0 for both coordinates; Bundle.getDouble also returns 0.0 for a
        // missing key.
        double latitude = extras == null ? 0.0 : extras.getDouble(DEFAULT_LATITUDE);
        Bundle extras1 = getIntent().getExtras();
        double longitude = extras1 != null ? extras1.getDouble(DEFAULT_LONGITUDE) : 0.0;
        getViewModel$app_release().setDefaultLocation$app_release(latitude, longitude);
    }

    private void setUpAdapter() {
        // A row tap forwards its WaterArea to onLakeSelected; returning Unit satisfies the Kotlin
        // function type.
        adapter = new LakesAdapter(area -> {
            onLakeSelected(area);
            return Unit.INSTANCE;
        });
        DividerItemDecoration dividerItemDecoration =
            new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL);
        // The divider is drawn as a solid colour taken from the notificationDivider resource.
        int color = ContextCompat.getColor(getApplicationContext(), eu.eldenia.fishdeeper.R.color.notificationDivider);
        dividerItemDecoration.setDrawable(new ColorDrawable(color));
        ((RecyclerView) findViewById(AppIds.id.lakesRecyclerView)).addItemDecoration(dividerItemDecoration);
        ((RecyclerView) findViewById(AppIds.id.lakesRecyclerView)).setAdapter(adapter);
    }

    final void onLakeSelected(WaterArea waterArea) {
        getViewModel$app_release().onLakeSelected$app_release(waterArea);
    }

    private void observeLiveData() {
        // Search results, connectivity and the chosen bounds each drive their own handler below.
        observe(getViewModel$app_release().getData$app_release(), items -> {
            setAdapterData(items);
            return Unit.INSTANCE;
        });
        observe(getViewModel$app_release().getInternetAvailability$app_release(), isInternetAvailable -> {
            changeViewVisibility(isInternetAvailable);
            return Unit.INSTANCE;
        });
        observe(getViewModel$app_release().getBoundsSelected$app_release(), bounds -> {
            boundsSelected(bounds);
            return Unit.INSTANCE;
        });
    }

    /**
     * Data arriving counts as being online, so the list is shown and the explore layout hidden
     * before the items are replaced.
     */
    final void setAdapterData(List<? extends WaterArea> items) {
        changeViewVisibility(true);
        ViewUtils.setVisible(findViewById(AppIds.id.exploreWatersAndLocationsLayout), false);
        adapter.setItems$app_release(items);
    }

    /**
     * Shows the list and the no-internet view in opposite states; the explore layout is only
     * hidden when offline and is never shown here.
     */
    final void changeViewVisibility(boolean isInternetAvailable) {
        ViewUtils.setVisible(findViewById(AppIds.id.noInternetLayout), !isInternetAvailable);
        ViewUtils.setVisible(findViewById(AppIds.id.lakesRecyclerView), isInternetAvailable);
        if (!isInternetAvailable) {
            ViewUtils.setVisible(findViewById(AppIds.id.exploreWatersAndLocationsLayout), false);
        }
    }

    private void setUpViewListeners() {
        ((SearchView) findViewById(AppIds.id.lakeSearch)).setOnQueryTextListener(
            new DebouncedQueryListener(getLifecycle(), query -> {
                ViewUtils.setVisible(findViewById(AppIds.id.exploreWatersAndLocationsLayout), false);
                getViewModel$app_release().onSearchTextChanged$app_release(query);
                return Unit.INSTANCE;
            }));

        ((SearchView) findViewById(AppIds.id.lakeSearch)).setOnCloseListener(() -> {
            ViewUtils.setVisible(findViewById(AppIds.id.lakeSearchTitle), true);
            return false;
        });

        ((SearchView) findViewById(AppIds.id.lakeSearch)).setOnSearchClickListener(view ->
            ViewUtils.setVisible(findViewById(AppIds.id.lakeSearchTitle), false));

        ((Toolbar) findViewById(AppIds.id.lakeSearchToolbar)).setNavigationOnClickListener(view ->
            finish());
    }

    /**
     * The four bounds are written under the public keys before setResult, and finish ends the
     * screen at once.
     */
    final void boundsSelected(Bounds bounds) {
        Intent intent = new Intent();
        intent.putExtra(MIN_X, bounds.getMinX());
        intent.putExtra(MIN_Y, bounds.getMinY());
        intent.putExtra(MAX_X, bounds.getMaxX());
        intent.putExtra(MAX_Y, bounds.getMaxY());
        setResult(RESULT_OK, intent);
        finish();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Stores the coordinates under the private keys that onCreate reads back.
         */
        public final Intent newIntent$app_release(Context context, double defaultLatitude, double defaultLongitude) {
            Intent intent = new Intent(context, LakeSearchActivity.class);
            intent.putExtra(DEFAULT_LATITUDE, defaultLatitude);
            intent.putExtra(DEFAULT_LONGITUDE, defaultLongitude);
            return intent;
        }
    }
}

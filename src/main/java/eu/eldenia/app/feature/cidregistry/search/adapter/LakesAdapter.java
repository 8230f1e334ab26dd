/*
 * Shows a mixed list of WaterArea entries in a RecyclerView, giving each entry one of four row
 * kinds by its subtype. getItemViewType maps an entry to a view-type constant, onCreateViewHolder
 * turns that constant into the matching holder with an inflated layout, and onBindViewHolder hands
 * the entry to that holder's bind$app_release. The inflater exists only between attach and detach,
 * so holders can only be created while attached. setItems$app_release replaces the whole list.
 */
package eu.eldenia.app.feature.cidregistry.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import eu.eldenia.app.feature.cidregistry.search.adapter.holder.AreasViewHolder;
import eu.eldenia.app.feature.cidregistry.search.adapter.holder.BaseLakeAreaViewHolder;
import eu.eldenia.app.feature.cidregistry.search.adapter.holder.HeaderViewHolder;
import eu.eldenia.app.feature.cidregistry.search.adapter.holder.HistoryViewHolder;
import eu.eldenia.app.feature.cidregistry.search.adapter.holder.LakesViewHolder;
import eu.eldenia.app.feature.cidregistry.search.model.WaterArea;
import eu.eldenia.fishdeeper.R;

import java.util.ArrayList;
import java.util.List;

public final class LakesAdapter extends RecyclerView.Adapter<BaseLakeAreaViewHolder> {
    /**
     * Shared by getItemViewType and onCreateViewHolder; the values only need to differ from one
     * another.
     */
    private static final int HEADER = 1;
    private static final int WATER = 2;
    private static final int AREA = 3;
    private static final int HISTORY = 4;

    /**
     * The adapter's own list, filled only by setItems$app_release; the caller's list object is not
     * kept.
     */
    private final List<WaterArea> items;
    private final Function1<WaterArea, Unit> onSelected;
    private LayoutInflater layoutInflater;

    public LakesAdapter(final Function1<? super WaterArea, Unit> onSelected) {
        super();
        // The unchecked cast still works at call time, because a function that accepts a supertype
        // of WaterArea can take any WaterArea.
        this.onSelected = (Function1<WaterArea, Unit>) onSelected;
        items = new ArrayList<>();
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        layoutInflater = LayoutInflater.from(recyclerView.getContext());
    }

    @Override
    public BaseLakeAreaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final BaseLakeAreaViewHolder baseLakeAreaViewHolder;
        switch (viewType) {
            case AREA:
                baseLakeAreaViewHolder = new AreasViewHolder(
                        inflateView(R.layout.area_item_layout, parent),
                        onSelected
                );
                break;
            case WATER:
                baseLakeAreaViewHolder = new LakesViewHolder(
                        inflateView(R.layout.lake_item_layout, parent),
                        onSelected
                );
                break;
            case HISTORY:
                baseLakeAreaViewHolder = new HistoryViewHolder(
                        inflateView(R.layout.history_item_layout, parent),
                        onSelected
                );
                break;
            // Covers HEADER and also any unexpected view type, which gets a header row with no
            // selection callback.
            default:
                baseLakeAreaViewHolder = new HeaderViewHolder(
                        inflateView(R.layout.lake_sarch_header_item_layout, parent)
                );
        }
        return baseLakeAreaViewHolder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(BaseLakeAreaViewHolder holder, int position) {
        // Rows are recycled, so each bind has to overwrite whatever an earlier entry left in the
        // holder.
        holder.bind$app_release(items.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // The order of checks decides the type: anything that is not a Header, Water or Area
        // becomes a HISTORY row.
        final WaterArea waterArea = items.get(position);
        final int viewType;
        if (waterArea instanceof WaterArea.Header) {
            viewType = HEADER;
        } else if (waterArea instanceof WaterArea.Water) {
            viewType = WATER;
        } else if (waterArea instanceof WaterArea.Area) {
            viewType = AREA;
        } else {
            viewType = HISTORY;
        }
        return viewType;
    }

    @Override
    public void onDetachedFromRecyclerView(final RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Drops the reference to the inflater, which is tied to the RecyclerView's context;
        // creating a holder before reattaching would then throw in inflateView.
        layoutInflater = null;
    }

    // Only works while attached to a RecyclerView, since the inflater is released on detach
    private View inflateView(final int layoutId, final ViewGroup parent) {
        final View layout;
        // With no inflater the layout stays null, and the check below throws rather than returning
        // a null view.
        if (layoutInflater != null) {
            layout = layoutInflater.inflate(layoutId, parent, false);
        } else {
            layout = null;
        }
        if (layout != null) {
            return layout;
        } else {
            throw new IllegalArgumentException("Oops your layout xml is broken");
        }
    }

    public void setItems$app_release(final List<? extends WaterArea> newItems) {
        // Clearing and then adding replaces the whole contents; an empty list leaves no rows.
        items.clear();
        items.addAll(newItems);
        // Rebinds every visible row, since no per-item difference is computed.
        notifyDataSetChanged();
    }

}

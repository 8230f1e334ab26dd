/*
 * Binds a History entry: plain title text, an optional region-and-distance line, and a click that
 * hands the entry to the selection callback.
 */
package eu.eldenia.app.feature.cidregistry.search.adapter.holder;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import eu.eldenia.app.AppIds;
import eu.eldenia.app.util.ViewUtils;
import eu.eldenia.app.feature.cidregistry.search.model.WaterArea;

public final class HistoryViewHolder extends BaseLakeAreaViewHolder {
    public HistoryViewHolder(
            final View itemView,
            final Function1<? super WaterArea, Unit> onAreaSelected
    ) {
        super(itemView, onAreaSelected);
    }

    @Override
    public void bind$app_release(final WaterArea item) {
        // Only History entries are bound; the title is set as the raw string, without the HTML
        // formatting that HeaderViewHolder applies.
        if (item instanceof WaterArea.History) {
            ((AppCompatTextView) itemView.findViewById(AppIds.ViewIds.historyTitleTextView)).setText(
                    item.getTitle()
            );

            // Passes whether a region-and-distance value exists; a null value is still handed to
            // setText below.
            ViewUtils.forEachDeep(
                    itemView.findViewById(AppIds.ViewIds.regionAndDistanceTextView),
                    ((WaterArea.History) item).getRegionAndDistance() != null
            );

            ((AppCompatTextView) itemView.findViewById(AppIds.ViewIds.regionAndDistanceTextView)).setText(
                    ((WaterArea.History) item).getRegionAndDistance()
            );

            // Replaced on each bind so a recycled row reports the entry it shows now; the call is
            // skipped when no callback was supplied.
            itemView.setOnClickListener(clickedView -> {
                final Function1<WaterArea, Unit> onSelected = getOnSelected();
                if (onSelected != null) {
                    onSelected.invoke(item);
                }
            });
        }
    }
}

/*
 * Binds a Water entry: a spannable title, region-and-distance text and a coverage percentage, plus
 * a click that reports the entry through the base class's callback.
 */
package eu.eldenia.app.feature.cidregistry.search.adapter.holder;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import eu.eldenia.app.AppIds;
import eu.eldenia.app.feature.cidregistry.search.model.WaterArea;

public final class LakesViewHolder extends BaseLakeAreaViewHolder {
    public LakesViewHolder(
            final View itemView,
            final Function1<? super WaterArea, Unit> onLakeSelected
    ) {
        super(itemView, onLakeSelected);
    }

    @Override
    public void bind$app_release(final WaterArea item) {
        // Other subtypes are skipped; unlike AreasViewHolder, the distance view gets no presence
        // flag, and coverage gets a percent sign, so a coverage of 75 reads as 75%.
        if(item instanceof WaterArea.Water) {

            // Set before the text, but it only runs on a later click, so its place among the
            // updates does not matter; it captures the entry bound now.
            itemView.setOnClickListener(clickedView -> {
                final Function1<WaterArea, Unit> onSelected = getOnSelected();
                if(onSelected != null) {
                    onSelected.invoke(item);
                }
            });

            ((AppCompatTextView)itemView.findViewById(AppIds.ViewIds.lakeTitleTextView)).setText(
                    ((WaterArea.Water) item).getTitleSpannable()
            );

            ((AppCompatTextView)itemView.findViewById(AppIds.ViewIds.distanceTextView)).setText(
                    ((WaterArea.Water) item).getRegionAndDistance()
            );

            ((AppCompatTextView)itemView.findViewById(AppIds.ViewIds.coverageTextView)).setText(
                    ((WaterArea.Water) item).getCoverage() + "%"
            );
        }
    }
}

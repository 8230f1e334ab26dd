/*
 * Binds an Area entry to its row: a spannable title, optional distance text, and a click that
 * reports the entry through the callback held by the base class.
 */
package eu.eldenia.app.feature.cidregistry.search.adapter.holder;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import eu.eldenia.app.AppIds;
import eu.eldenia.app.util.ViewUtils;
import eu.eldenia.app.feature.cidregistry.search.model.WaterArea;

public final class AreasViewHolder extends BaseLakeAreaViewHolder {
    public AreasViewHolder(
            final View itemView,
            final Function1<? super WaterArea, Unit> onAreaSelected
    ) {
        super(itemView, onAreaSelected);
    }

    @Override
    public void bind$app_release(final WaterArea item) {
        // Any other subtype is ignored, which leaves the row's views and listener as they were.
        if(item instanceof WaterArea.Area) {
            ((AppCompatTextView)itemView.findViewById(AppIds.ViewIds.areaTitleTextView)).setText(
                    ((WaterArea.Area) item).getTitleSpannable()
            );

            // Passes whether a distance exists, before the distance text itself is set below.
            ViewUtils.forEachDeep(
                    itemView.findViewById(AppIds.ViewIds.distanceTextView),
                    ((WaterArea.Area) item).getDistance() != null
            );

            ((AppCompatTextView)itemView.findViewById(AppIds.ViewIds.distanceTextView)).setText(
                    ((WaterArea.Area) item).getDistance()
            );

            // A fresh listener on every bind ties the click to the entry shown now rather than one
            // from an earlier use of this row; the null check covers holders built without a
            // callback.
            itemView.setOnClickListener(clickedView -> {
                final Function1<WaterArea, Unit> onSelected = getOnSelected();
                if(onSelected != null) {
                    onSelected.invoke(item);
                }
            });
        }
    }
}

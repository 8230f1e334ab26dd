/*
 * Binds a Header entry by rendering its title as HTML, so markup in the title shows as styled
 * text; the holder is built with no callback and sets no click.
 */
package eu.eldenia.app.feature.cidregistry.search.adapter.holder;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import eu.eldenia.app.AppIds;
import eu.eldenia.app.feature.cidregistry.search.model.WaterArea;

public final class HeaderViewHolder extends BaseLakeAreaViewHolder {
    public HeaderViewHolder(final View itemView) {
        super(itemView, null);
    }

    @Override
    public void bind$app_release(final WaterArea item) {
        // Entries of any other subtype leave the row unchanged.
        if (item instanceof WaterArea.Header) {
            ((AppCompatTextView)itemView.findViewById(AppIds.ViewIds.headerTitleTextView)).setText(
                    formatHtml(item.getTitle())
            );
        }
    }
}

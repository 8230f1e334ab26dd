/*
 * Common base for the search-list row holders: it keeps the selection callback, gives subclasses
 * HTML formatting, and makes each subclass implement bind$app_release for the entry it receives.
 */
package eu.eldenia.app.feature.cidregistry.search.adapter.holder;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import eu.eldenia.app.feature.cidregistry.search.model.WaterArea;

public abstract class BaseLakeAreaViewHolder extends RecyclerView.ViewHolder {

    private final Function1<WaterArea, Unit> onSelected;

    public BaseLakeAreaViewHolder(
            final View itemView,
            final Function1<? super WaterArea, Unit> onSelected
    ) {
        super(itemView);
        // May be null, as HeaderViewHolder passes; subclasses read it through getOnSelected and
        // check it before invoking.
        this.onSelected = (Function1<WaterArea, Unit>) onSelected;
    }

    protected final Function1<WaterArea, Unit> getOnSelected() {
        return onSelected;
    }

    protected final Spanned formatHtml(final String html) {
        final Spanned spanned;
        // From API 24 the overload with a mode is used; FROM_HTML_MODE_LEGACY matches how the
        // one-argument form parses on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml(html);
        }
        return spanned;
    }

    public abstract void bind$app_release(final WaterArea item);
}

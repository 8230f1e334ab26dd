package eu.eldenia.app.utils.extensions;

import android.view.View;

public final class ViewExtensionsKt {
    private ViewExtensionsKt() {
    }

    public static void updatePadding(View view, int left, int top, int right, int bottom) {
        view.setPadding(left, top, right, bottom);
    }

    /** Each side whose bit is set in mask (1 left, 2 top, 4 right, 8 bottom) keeps its padding. */
    public static void updatePadding$default(View view, int left, int top, int right, int bottom, int mask, Object marker) {
        updatePadding(view,
                (mask & 1) != 0 ? view.getPaddingLeft() : left,
                (mask & 2) != 0 ? view.getPaddingTop() : top,
                (mask & 4) != 0 ? view.getPaddingRight() : right,
                (mask & 8) != 0 ? view.getPaddingBottom() : bottom);
    }
}

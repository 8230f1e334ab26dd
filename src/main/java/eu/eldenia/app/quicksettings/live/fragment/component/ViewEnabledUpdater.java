/*
 * Per-view callback for ViewUtils.deepForEach that sets each visited view's enabled flag from the
 * LiveState captured at construction; the generic invoke casts its argument to View and returns
 * Unit, so a non-View argument throws ClassCastException.
 */
package eu.eldenia.app.quicksettings.live.fragment.component;

import android.view.View;

import eu.eldenia.app.quicksettings.live.LiveState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ViewEnabledUpdater extends Lambda implements Function1 {

    final LiveState $state;

    public final void invoke(View deepForEach) {
        deepForEach.setEnabled($state.isEnabled());
    }

    ViewEnabledUpdater(LiveState $state) {
        super(1);
        this.$state = $state;
    }

    @Override
    public Object invoke(Object p1) {
        invoke((View) p1);
        return Unit.INSTANCE;
    }
}

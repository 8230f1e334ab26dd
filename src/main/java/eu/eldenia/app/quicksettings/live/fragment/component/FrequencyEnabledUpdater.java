/*
 * Sets one view's enabled flag from the LiveState captured at construction. The frequency fragment
 * hands it to deepForEach together with its root layout.
 */
package eu.eldenia.app.quicksettings.live.fragment.component;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import eu.eldenia.app.quicksettings.live.LiveState;

final class FrequencyEnabledUpdater extends Lambda implements kotlin.jvm.functions.Function1 {
    FrequencyEnabledUpdater(LiveState state) {
        super(1);
        this.state = state;
    }

    final LiveState state;

    public final void applyEnabled(View it) {
        Intrinsics.checkNotNullParameter(it, "$this$deepForEach");
        it.setEnabled(state.isTwoOptionsFrequencyEnabled());
    }

    @Override
    public Object invoke(Object o) {
        // Returns Unit because the function type must produce a result.
        applyEnabled((View) o);
        return Unit.INSTANCE;
    }
}

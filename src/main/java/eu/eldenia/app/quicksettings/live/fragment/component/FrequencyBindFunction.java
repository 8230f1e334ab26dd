/*
 * Wraps the generated QuickSettingsTwoOptionsFrequencyFragmentBinding.bind as a one-argument
 * function object. The frequency fragment passes the shared INSTANCE to its view binding property.
 */
package eu.eldenia.app.quicksettings.live.fragment.component;

import android.view.View;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import eu.eldenia.app.databinding.QuickSettingsTwoOptionsFrequencyFragmentBinding;

final class FrequencyBindFunction extends FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public static final FrequencyBindFunction INSTANCE = new FrequencyBindFunction();

    FrequencyBindFunction() {
        super(1, QuickSettingsTwoOptionsFrequencyFragmentBinding.class, "bind", "bind(Landroid/view/View;)Leu/eldenia/app/databinding/QuickSettingsTwoOptionsFrequencyFragmentBinding;", 0);
    }

    public final QuickSettingsTwoOptionsFrequencyFragmentBinding bind(View view) {
        // A null view fails here with a NullPointerException naming p0; invoke throws
        // ClassCastException for a non-View argument.
        Intrinsics.checkNotNullParameter(view, "p0");
        return QuickSettingsTwoOptionsFrequencyFragmentBinding.bind(view);
    }

    @Override
    public Object invoke(Object view) {
        return bind((View) view);
    }
}

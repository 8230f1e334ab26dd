/*
 * Wraps the generated QuickSettingsVerticalFlasherBinding.bind as a one-argument function object.
 * The flasher fragment passes the single shared INSTANCE to its view binding property.
 */
package eu.eldenia.app.quicksettings.live.fragment.component;

import android.view.View;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import eu.eldenia.app.databinding.QuickSettingsVerticalFlasherBinding;

final class FlasherBindFunction extends FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public static final FlasherBindFunction INSTANCE = new FlasherBindFunction();

    FlasherBindFunction() {
        // The arguments give arity 1 and the owner class, name and JVM signature of the referenced
        // bind method.
        super(1, QuickSettingsVerticalFlasherBinding.class, "bind", "bind(Landroid/view/View;)Leu/eldenia/app/databinding/QuickSettingsVerticalFlasherBinding;", 0);
    }

    public final QuickSettingsVerticalFlasherBinding bind(View view) {
        Intrinsics.checkNotNullParameter(view, "p0");
        return QuickSettingsVerticalFlasherBinding.bind(view);
    }

    @Override
    public Object invoke(Object view) {
        return bind((View) view);
    }
}

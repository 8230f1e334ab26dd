/*
 * Shared one-argument function that turns a fragment's root View into a FragmentLandingPageBinding
 * through FragmentLandingPageBinding.bind. invoke casts its argument to View and calls bindView,
 * which rejects a null view. LandingPageFragment passes INSTANCE to
 * FragmentViewBindings.viewBinding to build its binding delegate.
 */
package eu.eldenia.app.registration.landingpage.presentation;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import eu.eldenia.app.databinding.FragmentLandingPageBinding;

final class ViewBinder extends FunctionReferenceImpl implements Function1 {
    public static final ViewBinder INSTANCE;
    
    static {
        INSTANCE = new ViewBinder();
    }
    
    ViewBinder() {
        super(1, FragmentLandingPageBinding.class, "bind", "bind(Landroid/view/View;)Leu/eldenia/app/databinding/FragmentLandingPageBinding;", 0);
    }
    
    public final FragmentLandingPageBinding bindView(final View view) {
        Intrinsics.checkNotNullParameter(view, "p0");
        return FragmentLandingPageBinding.bind(view);
    }

    @Override
    public Object invoke(final Object view) {
        return bindView((View)view);
    }
}

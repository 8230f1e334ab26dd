package eu.eldenia.app.quicksettings.live.fragment.component;

import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Routes selector index changes to the fragment's onFrequencyChanged.
 */
final class FrequencyChangedHandler extends FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    FrequencyChangedHandler(TwoOptionsFrequencyFragment receiver) { super(1, receiver, TwoOptionsFrequencyFragment.class, "onFrequencyChanged", "onFrequencyChanged(I)V", 0); }

    @Override
    public Object invoke(Object p1) {
        // The index arrives boxed as a Number and is unboxed to an int here.
        changeFrequency(((Number) p1).intValue());
        return Unit.INSTANCE;
    }

    public final void changeFrequency(int p1) {
        TwoOptionsFrequencyFragment.access$onFrequencyChanged((TwoOptionsFrequencyFragment) receiver, p1);
    }
}

package eu.eldenia.app.quicksettings.live.fragment.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Reference bound to the fragment's onFrequencyChanged. The boxed index is unboxed through
 * Number.intValue and forwarded unchanged to dispatch.
 * Routes selector index changes to the fragment's onFrequencyChanged.
 */
final class FrequencyChangedHandler extends FunctionReferenceImpl implements Function1 {

    public void accept(int p1) {
        ThreeOptionsFrequencyFragment.dispatchFrequency((ThreeOptionsFrequencyFragment) receiver, p1);
    }


    FrequencyChangedHandler(Object p1) {
        super(1, p1, ThreeOptionsFrequencyFragment.class, "onFrequencyChanged", "onFrequencyChanged(I)V", 0);
    }

    FrequencyChangedHandler(TwoOptionsFrequencyFragment receiver) { super(1, receiver, TwoOptionsFrequencyFragment.class, "onFrequencyChanged", "onFrequencyChanged(I)V", 0); }

    @Override
    public Object invoke(Object p1) {
        // The index arrives boxed as a Number and is unboxed to an int here.
        if (receiver instanceof TwoOptionsFrequencyFragment) {
            changeFrequency(((Number) p1).intValue());
            return Unit.INSTANCE;
        }
        accept(((Number) p1).intValue());
        return Unit.INSTANCE;
    }

    public final void changeFrequency(int p1) {
        TwoOptionsFrequencyFragment.access$onFrequencyChanged((TwoOptionsFrequencyFragment) receiver, p1);
    }
}

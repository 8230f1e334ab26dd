package eu.eldenia.app.quicksettings.live.fragment.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Reference bound to the fragment's onFrequencyChanged. The boxed index is unboxed through
 * Number.intValue and forwarded unchanged to dispatch.
 */
final class FrequencyChangedHandler extends FunctionReferenceImpl implements Function1 {

    public void accept(int p1) {
        ThreeOptionsFrequencyFragment.dispatchFrequency((ThreeOptionsFrequencyFragment) receiver, p1);
    }


    FrequencyChangedHandler(Object p1) {
        super(1, p1, ThreeOptionsFrequencyFragment.class, "onFrequencyChanged", "onFrequencyChanged(I)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        accept(((Number) p1).intValue());
        return Unit.INSTANCE;
    }
}

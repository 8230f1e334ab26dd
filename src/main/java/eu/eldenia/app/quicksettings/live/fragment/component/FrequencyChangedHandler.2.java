package eu.eldenia.app.quicksettings.live.fragment.component;

import c.ai;
import c.f.b.o;

/**
 * Routes selector index changes to the fragment's onFrequencyChanged.
 */
final class FrequencyChangedHandler extends o implements c.f.a.b_2 {
    FrequencyChangedHandler(TwoOptionsFrequencyFragment receiver) { super(1, receiver, TwoOptionsFrequencyFragment.class, "onFrequencyChanged", "onFrequencyChanged(I)V", 0); }

    @Override
    public Object invoke(Object p1) {
        // The index arrives boxed as a Number and is unboxed to an int here.
        changeFrequency(((Number) p1).intValue());
        return ai.a;
    }

    public final void changeFrequency(int p1) {
        TwoOptionsFrequencyFragment.access$onFrequencyChanged((TwoOptionsFrequencyFragment) receiver, p1);
    }
}

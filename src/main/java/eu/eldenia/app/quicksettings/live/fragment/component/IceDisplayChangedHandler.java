/*
 * Adapts calls from the ice display selector to SonarDisplayFragment: invoke unboxes the index
 * with Number.intValue, accept passes it to dispatchIceDisplay for the receiver fragment, and Unit
 * is returned.
 */
package eu.eldenia.app.quicksettings.live.fragment.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class IceDisplayChangedHandler extends FunctionReferenceImpl implements Function1 {

    public void accept(int p1) {
        SonarDisplayFragment.dispatchIceDisplay((SonarDisplayFragment) receiver, p1);
    }

    IceDisplayChangedHandler(Object p1) {
        super(1, p1, SonarDisplayFragment.class, "onIceDisplayChanged", "onIceDisplayChanged(I)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        accept(((Number) p1).intValue());
        return Unit.INSTANCE;
    }
}

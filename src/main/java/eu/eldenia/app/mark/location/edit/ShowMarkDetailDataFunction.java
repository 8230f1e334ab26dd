package eu.eldenia.app.mark.location.edit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import eu.eldenia.app.mark.MarkDetailData;

/**
 * Bound reference to {@code showMarkDetailData} of a {@link MarkLocationEditFragment}.
 */
final class ShowMarkDetailDataFunction extends FunctionReferenceImpl implements Function1<MarkDetailData, Unit> {
    ShowMarkDetailDataFunction(MarkLocationEditFragment receiver) {
        // Arity is 1 and the receiver is this fragment. The name and JVM signature identify the
        // referenced method for equality and reflection.
        super(1, receiver, MarkLocationEditFragment.class, "showMarkDetailData", "showMarkDetailData(Leu/eldenia/app/mark/MarkDetailData;)V", 0);
    }

    @Override
    public Unit invoke(MarkDetailData markDetailData) {
        // The call goes through the static displayMarkDetailData because showMarkDetailData is
        // private to the fragment.
        MarkLocationEditFragment.displayMarkDetailData((MarkLocationEditFragment) receiver, markDetailData);
        return Unit.INSTANCE;
    }
}

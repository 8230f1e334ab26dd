package eu.eldenia.app.mark.location.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import eu.eldenia.app.mark.MarkDetailData;

/**
 * Bound reference to {@code showMarkDetailData} of a {@link MarkLocationReviewFragment}.
 */
final class ShowMarkDetailDataFunction extends FunctionReferenceImpl implements Function1<MarkDetailData, Unit> {
    ShowMarkDetailDataFunction(MarkLocationReviewFragment receiver) {
        // Arity is 1 and the receiver is this fragment. The name and JVM signature identify the
        // referenced method for equality and reflection.
        super(1, receiver, MarkLocationReviewFragment.class, "showMarkDetailData", "showMarkDetailData(Leu/eldenia/app/mark/MarkDetailData;)V", 0);
    }

    @Override
    public Unit invoke(MarkDetailData markDetailData) {
        // The call goes through the static displayMarkDetailData because showMarkDetailData is
        // private to the fragment.
        MarkLocationReviewFragment.displayMarkDetailData((MarkLocationReviewFragment) receiver, markDetailData);
        return Unit.INSTANCE;
    }
}

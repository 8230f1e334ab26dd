/*
 * Adapts a MarkLocationReviewFragment into the Function1 that observe expects, forwarding each
 * MarkDetailData to that fragment.
 */
package eu.eldenia.app.mark.location.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import eu.eldenia.app.mark.MarkDetailData;

/**
 * Bound reference to {@code showMarkDetailData} of a {@link MarkLocationReviewFragment}.
 */
final class ShowMarkDetailDataFunction implements Function1<MarkDetailData, Unit> {
    private final MarkLocationReviewFragment receiver;

    ShowMarkDetailDataFunction(MarkLocationReviewFragment receiver) {
        this.receiver = receiver;
    }

    @Override
    public Unit invoke(MarkDetailData markDetailData) {
        // The static forwarder is used because showMarkDetailData is private to the fragment.
        MarkLocationReviewFragment.displayMarkDetailData(receiver, markDetailData);
        return Unit.INSTANCE;
    }
}

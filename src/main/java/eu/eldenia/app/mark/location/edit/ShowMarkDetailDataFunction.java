/*
 * Adapts a MarkLocationEditFragment into the Function1 that observe expects, forwarding each
 * MarkDetailData it receives to that fragment.
 */
package eu.eldenia.app.mark.location.edit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import eu.eldenia.app.mark.MarkDetailData;

/**
 * Bound reference to {@code showMarkDetailData} of a {@link MarkLocationEditFragment}.
 */
final class ShowMarkDetailDataFunction implements Function1<MarkDetailData, Unit> {
    private final MarkLocationEditFragment receiver;

    ShowMarkDetailDataFunction(MarkLocationEditFragment receiver) {
        this.receiver = receiver;
    }

    @Override
    public Unit invoke(MarkDetailData markDetailData) {
        // Goes through the static forwarder because showMarkDetailData is private to the fragment.
        MarkLocationEditFragment.displayMarkDetailData(receiver, markDetailData);
        return Unit.INSTANCE;
    }
}

/*
 * Suspend-style contract to clear, load and save a list of ProductOfferModel benefits. Each method
 * takes a Continuation, returns Object and declares WrappedThrowable.
 */
package subscription;

import app.error2.WrappedThrowable;

import eu.eldenia.features.subscriptions.data.model.ProductOfferModel;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface BenefitsService {
    Object clearBenefits(Continuation continuation) throws WrappedThrowable;

    Object loadBenefits(Continuation continuation) throws WrappedThrowable;

    Object saveBenefits(List<ProductOfferModel> benefits, Continuation continuation) throws WrappedThrowable;
}

/*
 * Defines an interactor contract that takes Params wrapping a list of Purchase objects and
 * produces Unit. Params rejects a null list when built and bases equals, hashCode and toString on
 * that list alone. EmptyParamsFailure is a stateless singleton Failure, reachable only through
 * INSTANCE because its constructor is private.
 */
package eu.eldenia.features.subscriptions.domain.interactors;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import eu.eldenia.core.error.Failure;
import eu.eldenia.core.interactor.Interactor;
import eu.eldenia.features.subscriptions.domain.entities.purchase.Purchase;

import java.util.List;

public interface VerifyPurchasesInteractor extends Interactor<VerifyPurchasesInteractor.Params, Unit> {

    public static final class EmptyParamsFailure extends Failure {
        /**
         * Being a single shared object, it can be matched by identity as well as by type.
         */
        public static final EmptyParamsFailure INSTANCE = new EmptyParamsFailure();

        private EmptyParamsFailure() {
        }
    }

    public static final class Params {
        private final List<Purchase> purchases;

        @Override
        public String toString() {
            return "Params(purchases=" + this.purchases + ')';
        }

        @Override
        public int hashCode() {
            // Uses the list's own hash, so two Params holding lists with equal elements in the
            // same order are equal and hash alike.
            return this.purchases.hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Params)) {
                return false;
            }
            return Intrinsics.areEqual(this.purchases, ((Params) obj).purchases);
        }

        public final List<Purchase> getPurchases() {
            return this.purchases;
        }

        public Params(List<Purchase> purchases) {
            // Throws when the list is null, but an empty list is accepted here.
            Intrinsics.checkNotNullParameter(purchases, "purchases");
            this.purchases = purchases;
        }
    }
}

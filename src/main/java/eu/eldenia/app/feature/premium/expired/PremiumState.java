package eu.eldenia.app.feature.premium.expired;

import kotlin.jvm.internal.Intrinsics;

import mvi.core.model.contract.base.ViewState;

/**
 * expiredSince is a ready string used as a format argument. Null is rejected on construction.
 */
public final class PremiumState extends ViewState {
    private final String expiredSince;

    public PremiumState(String expiredSince) {
        super();
        Intrinsics.checkParameterIsNotNull(expiredSince, "expiredSince");
        this.expiredSince = expiredSince;
    }

    public final String getExpiredSince() {
        return this.expiredSince;
    }
}

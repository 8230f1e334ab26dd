/*
 * Carries the text shown as the moment premium expired. Construction rejects null, so the label
 * always gets a string argument.
 */
package eu.eldenia.app.feature.premium.expired;

import kotlin.jvm.internal.Intrinsics;

import io.uniflow.core.flow.data.UIState;

public final class PremiumState extends UIState {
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

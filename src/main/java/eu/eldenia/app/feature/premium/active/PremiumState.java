/*
 * Carries the text shown as the end of premium validity. Construction rejects null, so the label
 * always gets a string argument.
 */
package eu.eldenia.app.feature.premium.active;

import kotlin.jvm.internal.Intrinsics;

import io.uniflow.core.flow.data.UIState;

public final class PremiumState extends UIState {
    private final String validTill;

    public PremiumState(String validTill) {
        super();
        Intrinsics.checkParameterIsNotNull(validTill, "validTill");
        this.validTill = validTill;
    }

    public final String getValidTill() {
        return this.validTill;
    }
}

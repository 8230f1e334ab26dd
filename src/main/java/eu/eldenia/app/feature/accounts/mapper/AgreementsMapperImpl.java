/*
 * Converts agreement responses into Agreement models for display. map copies the code, title, text
 * and mandatory flag, and replaces the status with a localized subtitle from getText. It also adds
 * a final flag computed from the mandatory flag and the status.
 */
package eu.eldenia.app.feature.accounts.mapper;

import android.content.Context;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import eu.eldenia.app.feature.accounts.agreements.AgreementResponse;
import eu.eldenia.app.feature.accounts.agreements.detail.Agreement;
import eu.eldenia.app.feature.accounts.agreements.detail.AgreementStatus;
import eu.eldenia.fishdeeper.R;

public final class AgreementsMapperImpl implements AgreementsMapper {
    private final Context context;

    public AgreementsMapperImpl(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public Agreement map(final AgreementResponse agreementResponse) {
        Intrinsics.checkNotNullParameter(agreementResponse, "agreementResponse");
        // The last argument is true only for a mandatory agreement not yet accepted. A mandatory
        // agreement with status Reject or Blank gives true, a mandatory one with Agree gives
        // false, and any optional agreement gives false.
        final Agreement agreement = new Agreement(agreementResponse.getCode(),
                agreementResponse.getTitle(),
                agreementResponse.getText(),
                getText(agreementResponse.getStatus()),
                agreementResponse.getMandatory(),
                agreementResponse.getMandatory() && agreementResponse.getStatus() != AgreementStatus.Agree);
        return agreement;
    }

    private String getText(final AgreementStatus status) {
        final int res;
        // Each status maps to its own subtitle string resource; a null status makes this enum
        // switch throw a NullPointerException.
        switch (status) {
            case Blank:
                res = R.string.agreements_subtitle_not_provided;
                break;
            case Agree:
                res = R.string.agreements_subtitle_accepted;
                break;
            case Reject:
                res = R.string.agreements_subtitle_declined;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return context.getString(res);
    }
}

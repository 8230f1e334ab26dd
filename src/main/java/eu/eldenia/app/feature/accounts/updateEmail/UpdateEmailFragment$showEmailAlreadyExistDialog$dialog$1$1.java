/*
 * Stateless singleton callback that the fragment passes as the dismiss listener of the
 * email-already-exists dialog, so dismissing that dialog sends no event to the view model.
 */
package eu.eldenia.app.feature.accounts.updateEmail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Action of the "email already exists" dialog that does nothing.
final class UpdateEmailFragment$showEmailAlreadyExistDialog$dialog$1$1 extends Lambda implements Function0 {
    public static final UpdateEmailFragment$showEmailAlreadyExistDialog$dialog$1$1 INSTANCE = new UpdateEmailFragment$showEmailAlreadyExistDialog$dialog$1$1();

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    UpdateEmailFragment$showEmailAlreadyExistDialog$dialog$1$1() {
        super(0);
    }

    public final void invoke_2() {
    }
}

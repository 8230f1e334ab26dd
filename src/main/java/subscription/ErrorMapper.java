package subscription;

import app.error2.WrappedThrowable;
import billing.client.AccountsAgreementsHelper;
import errors.ConnectionError;
import errors.NotReadyError;
import errors.ServiceError;

public abstract class ErrorMapper {
    public static final WrappedThrowable toError(Throwable error) {
        return mapError(error);
    }

    /**
     * The billing client's three failures (no setup, a purchases query's error code, a product
     * details query's error) get specific error types; any other throwable becomes a plain
     * WrappedThrowable.
     */
    public static final WrappedThrowable mapError(Throwable error) {
        if (error instanceof AccountsAgreementsHelper.NotSupported) {
            return new NotReadyError(error);
        }
        if (error instanceof AccountsAgreementsHelper.ResponseCodeError) {
            return new ConnectionError(error);
        }
        if (error instanceof AccountsAgreementsHelper.ResponseError) {
            return new ServiceError(error);
        }
        return new WrappedThrowable(error);
    }
}

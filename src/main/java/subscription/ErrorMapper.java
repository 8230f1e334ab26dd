package subscription;

import app.error2.WrappedThrowable;
import com.android.billingclient.api.BillingClient;
import errors.ConnectionError;
import errors.NotReadyError;
import errors.ServiceError;

public abstract class ErrorMapper {
    public static final WrappedThrowable toError(Throwable error) {
        return mapError(error);
    }

    /**
     * Three BillingClient exceptions get specific error types; any other throwable becomes a plain
     * WrappedThrowable. If one checked class extends another, the first matching check wins.
     */
    public static final WrappedThrowable mapError(Throwable error) {
        if (error instanceof BillingClient.NotReadyException) {
            return new NotReadyError(error);
        }
        if (error instanceof BillingClient.ConnectionException) {
            return new ConnectionError(error);
        }
        if (error instanceof BillingClient.ServiceException) {
            return new ServiceError(error);
        }
        return new WrappedThrowable(error);
    }
}

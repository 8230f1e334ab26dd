/*
 * Cache contract for three values stored separately: a list of LatestFeaturesInfoModel, a
 * PremiumPlusModel and a ProcessTransactionModel. Only the process-transaction getter declares a
 * failure, NoCachedProcessTransactionModelError; the other two getters declare none.
 */
package subscription;

import eu.eldenia.features.subscriptions.data.model.PremiumPlusModel;
import eu.eldenia.features.subscriptions.data.model.ProcessTransactionModel;

import app.error2.WrappedThrowable;
import eu.eldenia.features.subscriptions.data.model.LatestFeaturesInfoModel;

import java.util.List;

public interface SubscriptionCache {
    List<LatestFeaturesInfoModel> getCachedList();

    PremiumPlusModel getPremiumPlus();

    ProcessTransactionModel getProcessTransaction() throws NoCachedProcessTransactionModelError;

    void setCachedList(List<LatestFeaturesInfoModel> list);

    void setPremiumPlus(PremiumPlusModel premiumPlusModel);

    void setProcessTransaction(ProcessTransactionModel processTransactionModel);

    /**
     * The error carries no state of its own. equals treats every instance of this class as equal,
     * so INSTANCE and any newly built instance behave as one value in sets and maps.
     */
    final class NoCachedProcessTransactionModelError extends WrappedThrowable {
        public static final NoCachedProcessTransactionModelError INSTANCE = new NoCachedProcessTransactionModelError();

        public NoCachedProcessTransactionModelError() {
            super(null);
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof NoCachedProcessTransactionModelError)) {
                return false;
            }
            NoCachedProcessTransactionModelError noCachedProcessTransactionModelError = (NoCachedProcessTransactionModelError) obj;
            return true;
        }

        public int hashCode() {
			// This fixed value keeps hashCode consistent with equals, which treats all instances
			// as equal.
			return 147375629;
        }

        public String toString() {
            return "NoCachedProcessTransactionModelError";
        }
    }

}

/*
 * Closed set of user actions sent to PremiumExpiredViewModel. The private constructor limits
 * subclasses to nested ones.
 */
package eu.eldenia.app.feature.premium.expired;

public abstract class PremiumAction {
    private PremiumAction() {
    }

    public static final class OnGetPremiumClicked extends PremiumAction {
        public static final PremiumAction.OnGetPremiumClicked INSTANCE;

        private OnGetPremiumClicked() {
            super();
        }

        static {
            // The single shared instance, so every click sends the same object.
            PremiumAction.OnGetPremiumClicked instance = new PremiumAction.OnGetPremiumClicked();
            INSTANCE = instance;
        }
    }
}

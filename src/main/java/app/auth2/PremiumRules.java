/*
 * Holds one list, set once when the class initializes and returned unchanged by the getter.
 */
package app.auth2;

import java.util.List;

public abstract class PremiumRules {
    public static final List premiumPlusRules = sp.s_2.e("premium_plus_rules");

    public static final List getPremiumPlusRules() {
        return premiumPlusRules;
    }
}

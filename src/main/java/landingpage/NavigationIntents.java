/*
 * Builds explicit intents that name their target screen by fully qualified class name; the first
 * two methods only delegate to the create variants.
 */
package landingpage;

import android.content.Context;
import android.content.Intent;

public abstract class NavigationIntents {
    public static final Intent mainScreenIntent(Context context) {
        return createMainScreenIntent(context);
    }

    public static final Intent promotionsIntent(Context context) {
        return createPromotionsIntent(context);
    }

    public static final Intent createMainScreenIntent(Context context) {
        // setClassName(Context, String) takes the package from the context, and no flags or extras
        // are set on the intent.
        Intent intent = new Intent();
        intent.setClassName(context, "eu.eldenia.app.scan.live.MainScreenActivity");
        return intent;
    }

    public static final Intent createPromotionsIntent(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "eu.eldenia.app.feature.promotions.FeaturePromotionsActivity");
        return intent;
    }
}

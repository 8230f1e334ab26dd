/*
 * Builds Android Intents from a URL in three variants.
 */
package app.onboarding;

import android.content.Intent;

public interface DeepLinkIntentFactory {

  Intent createIntent(String url);

  Intent createAltIntent(String url);

  Intent createOtherIntent(String url);
}

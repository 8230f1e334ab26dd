/*
 * Exposes a Flow of onboarding events and binds to an app event source.
 */
package app.onboarding;

import eu.eldenia.app.modules.onboarding.jsapp.DeeperApp.AppEvent;
import kotlinx.coroutines.flow.Flow;

public interface OnboardingHandler {
  Flow getFlow();

  void attach(AppEvent app);
}

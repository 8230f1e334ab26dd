/*
 * Gives onboarding code its collaborators through no-argument getters: a deep-link intent factory,
 * the DeeperApp, an OnboardingHandler and several helper objects. Callers get each dependency from
 * the component instead of building it themselves.
 */
package app.onboarding;

import app.packages.PackageManager2;
import app.packages2.PageResolver;
import app.pagekey.ErrorListener;
import app.pagekey.MessageFormatter;
import eu.eldenia.app.modules.onboarding.jsapp.DeeperApp;

public interface OnboardingComponent {

  DeepLinkIntentFactory getIntentFactory();

  PackageManager2 getAnalytics();

  MessageFormatter getStorage();

  ErrorListener getPreferences();

  PageResolver getSettings();

  DeeperApp getApp();

  OnboardingHandler getHandler();
}

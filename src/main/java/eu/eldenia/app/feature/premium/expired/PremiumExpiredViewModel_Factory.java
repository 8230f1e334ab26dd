/*
 * Builds PremiumExpiredViewModel from a ClientIdRegistry, a DateTimeFormatter and a UserManager.
 * create wraps the three providers, and newInstance takes ready values in the same order as the
 * view model constructor. Compared with the active screen's factory, this one also needs a
 * UserManager.
 */
package eu.eldenia.app.feature.premium.expired;

import dagger.internal.Factory;

import eu.eldenia.app.feature.cidregistry.repository.ClientIdRegistry;
import eu.eldenia.app.registration.preferences.UserManager;
import eu.eldenia.app.utils.time.DateTimeFormatter;

import javax.inject.Provider;

public final class PremiumExpiredViewModel_Factory implements Factory<PremiumExpiredViewModel> {
   private final Provider<ClientIdRegistry> clientIdRegistryProvider;
   private final Provider<DateTimeFormatter> dateTimeFormatterProvider;
   private final Provider<UserManager> userManagerProvider;

   public PremiumExpiredViewModel_Factory(Provider<ClientIdRegistry> clientIdRegistryProvider, Provider<DateTimeFormatter> dateTimeFormatterProvider, Provider<UserManager> userManagerProvider) {
      this.clientIdRegistryProvider = clientIdRegistryProvider;
      this.dateTimeFormatterProvider = dateTimeFormatterProvider;
      this.userManagerProvider = userManagerProvider;
   }

   @Override
   public PremiumExpiredViewModel get() {
      // All three providers are queried on every call, so each get builds a new view model from
      // whatever instances those providers hand out at that moment. The argument order must match
      // newInstance, and through it the PremiumExpiredViewModel constructor.
      return newInstance((ClientIdRegistry)this.clientIdRegistryProvider.get(), (DateTimeFormatter)this.dateTimeFormatterProvider.get(), (UserManager)this.userManagerProvider.get());
   }

   public static PremiumExpiredViewModel_Factory create(Provider<ClientIdRegistry> clientIdRegistryProvider, Provider<DateTimeFormatter> dateTimeFormatterProvider, Provider<UserManager> userManagerProvider) {
      return new PremiumExpiredViewModel_Factory(clientIdRegistryProvider, dateTimeFormatterProvider, userManagerProvider);
   }

   public static PremiumExpiredViewModel newInstance(ClientIdRegistry registry, DateTimeFormatter dateTimeFormatter, UserManager userManager) {
      return new PremiumExpiredViewModel(registry, dateTimeFormatter, userManager);
   }
}

/*
 * Builds PremiumActiveViewModel from a ClientIdRegistry and a DateTimeFormatter. create wraps the
 * two providers, and newInstance takes ready values.
 */
package eu.eldenia.app.feature.premium.active;

import dagger.internal.Factory;

import eu.eldenia.app.feature.cidregistry.repository.ClientIdRegistry;
import eu.eldenia.app.utils.time.DateTimeFormatter;

import javax.inject.Provider;

public final class PremiumActiveViewModel_Factory implements Factory<PremiumActiveViewModel> {
   private final Provider<ClientIdRegistry> clientIdRegistryProvider;
   private final Provider<DateTimeFormatter> dateTimeFormatterProvider;

   public PremiumActiveViewModel_Factory(Provider<ClientIdRegistry> clientIdRegistryProvider, Provider<DateTimeFormatter> dateTimeFormatterProvider) {
      this.clientIdRegistryProvider = clientIdRegistryProvider;
      this.dateTimeFormatterProvider = dateTimeFormatterProvider;
   }

   @Override
   public PremiumActiveViewModel get() {
      // Both providers are queried on every call, so each get builds a new view model from
      // whatever instances those providers hand out at that moment.
      return newInstance((ClientIdRegistry)this.clientIdRegistryProvider.get(), (DateTimeFormatter)this.dateTimeFormatterProvider.get());
   }

   public static PremiumActiveViewModel_Factory create(Provider<ClientIdRegistry> clientIdRegistryProvider, Provider<DateTimeFormatter> dateTimeFormatterProvider) {
      return new PremiumActiveViewModel_Factory(clientIdRegistryProvider, dateTimeFormatterProvider);
   }

   public static PremiumActiveViewModel newInstance(ClientIdRegistry registry, DateTimeFormatter dateTimeFormatter) {
      return new PremiumActiveViewModel(registry, dateTimeFormatter);
   }
}

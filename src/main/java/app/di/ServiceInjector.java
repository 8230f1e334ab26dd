/*
 * Static member-injection helper that writes a ViewModelFactory into a LanguageSelectionFragment's
 * viewModelFactory field.
 */
package app.di;

import viewmodel.ViewModelFactory;

public abstract class ServiceInjector implements dagger.MembersInjector {
  public static void injectService(LanguageSelectionFragment instance, ViewModelFactory service) {
    instance.viewModelFactory = service;
  }
}

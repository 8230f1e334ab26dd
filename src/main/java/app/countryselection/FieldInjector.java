/*
 * Member-injection helper that sets the view model factory field on a CountrySelectionFragment.
 */
package app.countryselection;

import viewmodel.ViewModelFactory;

public abstract class FieldInjector implements dagger.MembersInjector {

    public static void injectDelegate(CountrySelectionFragment fragment, ViewModelFactory factory) {
        fragment.viewModelFactory = factory;
    }
}

/*
 * Static hook that writes the given ViewModelFactory into the fragment's viewModelFactory field,
 * replacing any earlier value.
 */
package app.preferences2;

import dagger.MembersInjector;
import eu.eldenia.app.userpreferences.UserPreferencesFragment;
import viewmodel.ViewModelFactory;

public abstract class PreferencesInjector implements MembersInjector<UserPreferencesFragment> {
	public static void injectViewModelFactory(UserPreferencesFragment instance, ViewModelFactory viewModelFactory) {
		instance.viewModelFactory = viewModelFactory;
	}
}

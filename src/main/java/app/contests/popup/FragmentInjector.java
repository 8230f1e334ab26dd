/*
 * Static hook that writes the given ViewModelFactory into the fragment's viewModelFactory field,
 * overwriting any earlier value.
 */
package app.contests.popup;

import dagger.MembersInjector;
import viewmodel.ViewModelFactory;

public abstract class FragmentInjector implements MembersInjector<WhatsNewFragment> {
	public static void injectDependency(WhatsNewFragment instance, ViewModelFactory viewModelFactory) {
		instance.viewModelFactory = viewModelFactory;
	}
}

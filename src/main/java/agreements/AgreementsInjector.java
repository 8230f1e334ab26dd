/*
 * Static injection hook that writes the given ViewModelFactory straight into the activity's
 * viewModelFactory field, replacing any earlier value without checks.
 */
package agreements;

import dagger.MembersInjector;
import eu.eldenia.features.authentication.presentation.agreements.ForcedAgreementsActivity;
import viewmodel.ViewModelFactory;

public abstract class AgreementsInjector implements MembersInjector<ForcedAgreementsActivity> {
	public static void injectDependency(ForcedAgreementsActivity instance, ViewModelFactory instance2) {
		instance.viewModelFactory = instance2;
	}
}

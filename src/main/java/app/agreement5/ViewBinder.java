/*
 * Static helper that injects the view-model factory by assigning AgreementsFragment's
 * viewModelFactory field directly.
 */
package app.agreement5;

import dagger.MembersInjector;
import viewmodel.ViewModelFactory;

public abstract class ViewBinder implements MembersInjector<AgreementsFragment> {

    public static void bindListener(AgreementsFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}

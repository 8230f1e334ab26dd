/*
 * Member-injection helper that writes a DateTimeFormatViewModel directly into a fragment's
 * viewModel field.
 */
package app.dateformat2;

import dagger.MembersInjector;

public abstract class BaseInjectableFragment implements MembersInjector<DateTimeFormatSelectionFragment> {
    public static void injectSettings(DateTimeFormatSelectionFragment instance, DateTimeFormatViewModel vm) {
        instance.viewModel = vm;
    }
}

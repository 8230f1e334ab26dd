/*
 * Writes a DateFormatViewModel into a DateFormatSelectionFragment's viewModel field through the
 * static assign method.
 */
package app.dateformat;

import dagger.MembersInjector;

public abstract class FieldAssigner implements MembersInjector<DateFormatSelectionFragment> {

    public static void assign(DateFormatSelectionFragment fragment, DateFormatViewModel viewModel) {
        fragment.viewModel = viewModel;
    }
}

package app.agreement5;

import u7.a_2;
import viewmodel.ViewModelFactory;

public abstract class ViewBinder implements a_2<AgreementsFragment> {

    /**
     * Writes the fragment's field directly, replacing any earlier factory, with no null check.
     */
    public static void bindListener(AgreementsFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}

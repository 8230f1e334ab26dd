/*
 * Writes a ViewModelFactory into a DetailAgreementFragment's viewModelFactory field; the abstract
 * class exposes only the static assign.
 */
package agreement.detail;

import dagger.MembersInjector;

import viewmodel.ViewModelFactory;

public abstract class ReferenceAssigner implements MembersInjector<DetailAgreementFragment> {

    public static void assign(DetailAgreementFragment fragment, ViewModelFactory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}

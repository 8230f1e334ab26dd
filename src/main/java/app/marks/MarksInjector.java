/*
 * Member-injection helper that assigns the view model factory to a MarksListFragment field.
 */
package app.marks;

import viewmodel.ViewModelFactory;

public abstract class MarksInjector implements dagger.MembersInjector {

  public static void injectDelegate(MarksListFragment fragment, ViewModelFactory factory) {
    fragment.viewModelFactory = factory;
  }
}

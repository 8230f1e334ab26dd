package app.marks;

import viewmodel.ViewModelFactory;

public abstract class MarksInjector implements u7.a_2 {

  /**
   * Assigns the factory directly and replaces any earlier value.
   */
  public static void injectDelegate(MarksListFragment fragment, ViewModelFactory factory) {
    fragment.viewModelFactory = factory;
  }
}

package app.navigation;

import app.marks4.ActivityListener;

import dagger.MembersInjector;

import viewmodel.ViewModelFactory;

public abstract class MenuMembersInjector implements MembersInjector {
   /**
    * The tracker is stored in reviewManager and the factory in viewModelFactory; the target fields
    * decide, not the parameter names.
    */
   public static void injectTracker(NavigationFragment fragment, ActivityListener tracker) {
      fragment.reviewManager = tracker;
   }

   public static void injectNavigator(NavigationFragment fragment, ViewModelFactory navigator) {
      fragment.viewModelFactory = navigator;
   }
}

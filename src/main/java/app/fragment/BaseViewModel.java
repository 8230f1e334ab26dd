/*
 * Common parent for the app's AndroidX ViewModels, adding no behavior of its own.
 */
package app.fragment;

import androidx.lifecycle.ViewModel;

public abstract class BaseViewModel extends ViewModel {}

package app.filter.viewmodel

/**
 * An action that the place coordinates sheet sends to FilterViewModel.dispatch.
 */
interface Delegate

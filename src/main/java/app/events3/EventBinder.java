package app.events3;

import dagger.MembersInjector;
import viewmodel.ViewModelFactory;

/**
 * Static helper that injects AddEditColorPaletteFragment by assigning the given factory directly
 * to its viewModelFactory field.
 */
public abstract class EventBinder implements MembersInjector<AddEditColorPaletteFragment> {

    public static void bindListener(AddEditColorPaletteFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}

package app.events3;

import u7.a_2;
import viewmodel.ViewModelFactory;

public abstract class EventBinder implements a_2<AddEditColorPaletteFragment> {

    /**
     * Writes the fragment's field directly, replacing any earlier factory, with no null check.
     */
    public static void bindListener(AddEditColorPaletteFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}

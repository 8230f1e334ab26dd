package eu.eldenia.app.utils.extensions;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

/**
 * Navigation from a fragment through the nav controller of the host it stands in.
 */
public final class FragmentNavigator {
    private FragmentNavigator() {
    }

    public static void navigate(Fragment fragment, int resId, Bundle args, NavOptions navOptions) {
        NavHostFragment.findNavController(fragment).navigate(resId, args, navOptions);
    }

    /** Bit 2 of mask leaves out args, bit 4 navOptions. */
    public static void navigate$default(Fragment fragment, int resId, Bundle args, NavOptions navOptions, int mask, Object marker) {
        navigate(fragment, resId, (mask & 2) != 0 ? null : args, (mask & 4) != 0 ? null : navOptions);
    }
}

package app.platform;

import names.FqName;

/**
 * Holds the FqName for kotlin.internal.PlatformDependent as one shared constant with a static
 * getter.
 */
public abstract class PlatformDependencies {
    public static final FqName PLATFORM_DEPENDENT = new FqName("kotlin.internal.PlatformDependent");

    public static final FqName getPlatformDependent() {
        return PLATFORM_DEPENDENT;
    }
}

/*
 * Singleton that exposes a fixed set of two FqNames, kotlin.internal.NoInfer and
 * kotlin.internal.Exact, built once at class load.
 */
package app.types;

import java.util.Set;

import collections.SetUtils;

import names.FqName;

public final class TypeQualifiers {
    public static final TypeQualifiers INSTANCE = new TypeQualifiers();
    public static final Set QUALIFIER_NAMES = SetUtils.setOf(new FqName[]{new FqName("kotlin.internal.NoInfer"), new FqName("kotlin.internal.Exact")});

    public final Set getQualifierNames() {
        return QUALIFIER_NAMES;
    }
}

/*
 * Fixed lookup from build type names to environment names: release maps to prod, staging to
 * staging, and debug to dev.
 */
package app.network2;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public abstract class EnvironmentNames {
    public static final Map environmentNames = MapsKt.mapOf(TuplesKt.to("release", "prod"), TuplesKt.to("staging", "staging"), TuplesKt.to("debug", "dev"));

    public static final Map getEnvironmentNames() {
        return environmentNames;
    }
}

/*
 * Declares mutable type-check settings: setters for flags, policies, modes and included or
 * excluded sets, and readers for strictness, default state and type names. TypeFlagChecks adds
 * static helpers that delegate to the CheckPolicy returned by getFlagChecks.
 */
package app.types;

import java.util.Set;

public interface TypeFlags {
    void setReportErrors(boolean value);

    void setFlexible(boolean value);

    boolean isDefaultEnabled();

    void setMatchPolicy(MatchPolicy matchPolicy);

    void setExactAllowed(boolean value);

    void setCrossModuleAllowed(boolean value);

    Set getTypeNames();

    boolean isStrict();

    CheckPolicy getFlagChecks();

    void setExcluded(Set set);

    void setIncluded(Set set);

    void setMode(FlagMode mode);

    void setInlineAllowed(boolean value);

    void setNonNullAllowed(boolean value);

    void setNamePolicy(NamePolicy namePolicy);

    void setNullableAllowed(boolean value);

    public static abstract class TypeFlagChecks {
        /**
         * Each helper calls getFlagChecks again on every call instead of caching the policy.
         */
        public static boolean isStrictCheck(TypeFlags typeFlags) {
            return typeFlags.getFlagChecks().isStrict();
        }

        public static boolean isLenientCheck(TypeFlags typeFlags) {
            return typeFlags.getFlagChecks().isLenient();
        }
    }
}

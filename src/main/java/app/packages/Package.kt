/*
 * Holds a package's name, version and the mutable active and error flags that get saved; identity
 * is the name alone, so equals and hashCode ignore version and flags.
 */
package app.packages

import java.util.Objects

class Package(
        val name: String,
        var version: Version,
        var active: Boolean,
        var error: Boolean
) {
    override fun equals(other: Any?): Boolean {
        return other is Package && name == other.name
    }

    override fun hashCode(): Int {
        return Objects.hash(name)
    }

    override fun toString(): String {
        return "Package(name=$name, version=$version, active=$active, error=$error)"
    }
}

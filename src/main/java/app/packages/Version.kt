/*
 * Holds a package version as a string plus a revision number, defaulting to "1.0" and -1.
 */
package app.packages

data class Version(val value: String = "1.0", val rev: Int = -1)

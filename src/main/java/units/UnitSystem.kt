/*
 * The two unit systems that core Units values are mapped to.
 */
package units

enum class UnitSystem {
    Metric,
    Imperial
}

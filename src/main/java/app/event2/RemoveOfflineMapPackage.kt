/*
 * A field-less singleton with no package identifier attached to it.
 */
package app.event2

data object RemoveOfflineMapPackage

/*
 * Gives a list of package items its own concrete type for use as a response body.
 */
package eu.eldenia.app.feature.triton.api.dto

class ListPackagesResponse : ArrayList<PackageResponseItem>()

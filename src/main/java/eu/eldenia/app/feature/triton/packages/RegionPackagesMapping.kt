/*
 * Pairs each region id with its package id list, alongside the package details.
 */
package eu.eldenia.app.feature.triton.packages

data class RegionPackagesMapping(val regionPackages: Map<String, List<Long>>, val packages: List<PackageInfo>)

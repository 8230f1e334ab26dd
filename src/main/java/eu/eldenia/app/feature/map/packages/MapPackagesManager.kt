/*
 * Declares the contract of a map package manager and the package model it hands out. Callers start
 * and stop it, fetch the package list, query, download or remove packages, and follow the event
 * flow for list results and per-package status changes. MapPackage is a sealed hierarchy with two
 * leaf kinds, Base and GlobalBathymetryAddon, plus Combined, which merges a base with an addon by
 * summing sizes and blending their states. Equality on every kind ignores status and size, so one
 * package in different states compares equal.
 */
package eu.eldenia.app.feature.map.packages

import app.geo2.GeoLocation

import java.util.Objects

import kotlinx.coroutines.flow.Flow

interface MapPackagesManager {

    val event: Flow<Event>

    suspend fun start()

    suspend fun stop()

    suspend fun fetchPackageList()

    suspend fun getAllPackages(): Collection<MapPackage>

    suspend fun getLocalPackages(): Collection<MapPackage>

    suspend fun downloadPackage(packageId: String)

    suspend fun getPackage(packageId: String): MapPackage?

    suspend fun getPackagesNamed(name: String): Collection<MapPackage>

    suspend fun removePackage(packageId: String)

    suspend fun getPackageByLocation(location: GeoLocation): MapPackage?

    suspend fun downloadBaseMapPackage(packageId: String)

    suspend fun isMapPackageDownloaded(location: GeoLocation): Boolean

    suspend fun isAddonDownloaded(location: GeoLocation): Boolean

    sealed interface Event {
        data object ListUpdated : Event

        data object ListFailed : Event

        /**
         * Only the id is carried, so a listener has to query the manager again to learn the new
         * state.
         */
        data class PackageStatusChanged(val packageId: String) : Event
    }

    sealed interface MapPackage {

        val id: String

        val name: String

        val size: Long

        val status: Status

        val names: List<String>

        sealed interface Status {
            data object None : Status

            data object Available : Status

            data object Queued : Status

            // A plain class, not a data class, so two Downloading values with equal progress are
            // not equal; toString keeps the data-class format.
            class Downloading(val progress: Float) : Status {
                override fun toString(): String = "${Downloading::class.java.simpleName}(progress=$progress)"
            }

            data object Ready : Status
        }

        @Suppress("EqualsWithHashCodeExist")
        data class Base(
            override val id: String,
            override val name: String,
            override val size: Long = 0L,
            override val status: Status = Status.None,
            override val names: List<String> = emptyList(),
        ) : MapPackage {

            /**
             * Only id and name count, so the same package seen as Available and later as Ready is
             * still equal.
             */
            override fun equals(other: Any?): Boolean {
                var result = false
                if (other is Base) {
                    result = id == other.id && name == other.name
                }
                return result
            }

            /**
             * The class tag in the hash keeps a Base apart from an addon with the same id and
             * name.
             */
            override fun hashCode(): Int = Objects.hash("MapPackage\$Base", id, name)
        }

        @Suppress("EqualsWithHashCodeExist")
        data class Combined(
            val base: MapPackage,
            val addon: MapPackage,
        ) : MapPackage {

            override val id: String = base.id

            override val name: String = base.name

            override val size: Long = base.size + addon.size

            override val names: List<String> = base.names

            /**
             * Branches are checked in order; the first three keep matching states or let a missing
             * part defer to the other, and any mix of Available and Queued becomes Queued.
             */
            override val status: Status = when {
                addon.status is Status.None -> base.status
                base.status is Status.None -> addon.status
                (base.status == addon.status) && (addon.status == Status.Available) -> Status.Available
                // containsAll holds only when both statuses are Available or Queued, e.g. base
                // Available and addon Queued gives Queued.
                listOf(Status.Available, Status.Queued).containsAll(listOf(base.status, addon.status)) ->
                    Status.Queued
                (base.status == addon.status) && (addon.status == Status.Ready) -> Status.Ready
                else -> {
                    // Progress of each part weighted by its share of the combined size
                    val baseShare = base.size.toFloat() / size.toFloat()
                    // Shares are each part's fraction of the summed size, e.g. base 300 and addon
                    // 100 give 0.75 and 0.25.
                    val addonShare = addon.size.toFloat() / size.toFloat()
                    val baseProgress = base.status.progress
                    val addonProgress = addon.status.progress
                    // With base Ready (1) and addon Downloading 0.5 this gives 0.75 + 0.125 =
                    // 0.875; base Ready with addon Available gives 0.75, reported as Downloading.
                    val progress = (baseShare * baseProgress) + (addonShare * addonProgress)
                    Status.Downloading(progress)
                }
            }

            override fun equals(other: Any?): Boolean {
                var result = false
                if (other is Combined) {
                    // The addon plays no part, so combinations with the same base are equal
                    // whatever addon they carry.
                    result = base == other.base
                }
                return result
            }

            override fun hashCode(): Int = Objects.hash("MapPackage\$Combined", base)
        }

        @Suppress("EqualsWithHashCodeExist")
        data class GlobalBathymetryAddon(
            override val id: String,
            override val name: String,
            override val size: Long = 0L,
            override val status: Status = Status.None,
            override val names: List<String> = emptyList(),
        ) : MapPackage {

            override fun equals(other: Any?): Boolean {
                var result = false
                if (other is GlobalBathymetryAddon) {
                    result = id == other.id && name == other.name
                }
                return result
            }

            override fun hashCode(): Int =
                Objects.hash("MapPackage\$GlobalBathymetryAddon", id, name)

            companion object {

                // Shared placeholder returned when no named region exists; its status defaults to
                // None.
                val None = GlobalBathymetryAddon("", "")
            }
        }
    }
}

/*
 * Pairs each distance-to-sonar interface with its implementation class and builds the two
 * LocationHolder instances the feature uses. Each abstract function takes an implementation and
 * returns its interface type, while the companion functions construct LocationHolderImpl directly.
 * Both holders are built from the same LocationCalculationHelper parameter and are told apart only
 * by the PhoneLocationHolder and SonarLocationHolder annotations on their providers.
 */
package eu.eldenia.app.feature.distancetosonar.di

import eu.eldenia.app.feature.distancetosonar.data.DistanceToSonarCalculator
import eu.eldenia.app.feature.distancetosonar.data.DistanceToSonarCalculatorImpl
import eu.eldenia.app.feature.distancetosonar.data.DistanceToSonarManager
import eu.eldenia.app.feature.distancetosonar.data.DistanceToSonarManagerImpl
import eu.eldenia.app.feature.distancetosonar.data.LocationCalculationHelper
import eu.eldenia.app.feature.distancetosonar.data.LocationCalculationHelperImpl
import eu.eldenia.app.feature.distancetosonar.data.LocationHolder
import eu.eldenia.app.feature.distancetosonar.data.LocationHolderImpl
import eu.eldenia.app.feature.distancetosonar.presentation.DistanceToSonarFormatter
import eu.eldenia.app.feature.distancetosonar.presentation.DistanceToSonarFormatterImpl
import eu.eldenia.app.feature.distancetosonar.presentation.DistanceToSonarViewStateMapper
import eu.eldenia.app.feature.distancetosonar.presentation.DistanceToSonarViewStateMapperImpl

abstract class DistanceToSonarModule {

    abstract fun binDistanceToSonarCalculator(
        calculator: DistanceToSonarCalculatorImpl,
    ): DistanceToSonarCalculator

    internal abstract fun bindLocationCalculationHelper(
        helper: LocationCalculationHelperImpl,
    ): LocationCalculationHelper

    abstract fun binDistanceToSonarManager(
        manager: DistanceToSonarManagerImpl,
    ): DistanceToSonarManager

    abstract fun bindDistanceToSonarViewStateMapper(
        mapper: DistanceToSonarViewStateMapperImpl,
    ): DistanceToSonarViewStateMapper

    abstract fun bindDistanceToSonarFormatter(
        formatter: DistanceToSonarFormatterImpl,
    ): DistanceToSonarFormatter

    companion object {
        /**
         * The phone holder gets 8 for maxLocationsCount and 10.0f for maxLocationsSpeedDiff;
         * changing these affects only this holder, since the sonar holder is built by its own
         * provider below.
         */
        @PhoneLocationHolder
        fun providePhoneLocationHolder(
            locationCalculationHelper: LocationCalculationHelper,
        ): LocationHolder {
            // source id 8 = phone
            return LocationHolderImpl(
                maxLocationsCount = 8,
                maxLocationsSpeedDiff = 10.0f,
                locationCalculationHelper = locationCalculationHelper,
            )
        }

        /**
         * Uses the same speed difference as the phone holder, but maxLocationsCount is 13, the
         * only argument that differs between the two holders.
         */
        @SonarLocationHolder
        fun provideSonarLocationHolder(
            locationCalculationHelper: LocationCalculationHelper,
        ): LocationHolder {
            // source id 13 = sonar
            return LocationHolderImpl(
                maxLocationsCount = 13,
                maxLocationsSpeedDiff = 10.0f,
                locationCalculationHelper = locationCalculationHelper,
            )
        }
    }
}

/*
 * Fixed set of data source failures; each is a singleton and also an IOException.
 */
package eu.eldenia.app.feature.weather.repository.datasource

import java.io.IOException

sealed class DataSourceError : IOException() {
	object NoConnection : DataSourceError()
	object NotFound : DataSourceError()
	object NotSupported : DataSourceError()
	object Unknown : DataSourceError()
}

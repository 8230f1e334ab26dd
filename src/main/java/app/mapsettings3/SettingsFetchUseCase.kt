/*
 * Returns the repository's settings result unchanged, with no defaults applied.
 */
package app.mapsettings3

import repository.SettingsRepository

class SettingsFetchUseCase(private val repository: SettingsRepository) : SettingsFetcher {

    override suspend operator fun invoke() = repository.getSettings()
}

/*
 * Dagger module that lets the navigation and root fragments be injected: for each
 * @ContributesAndroidInjector method, Dagger generates a subcomponent for that fragment type, so
 * neither method is called directly.
 */
package eu.eldenia.app.feature.offlinemaps

import dagger.Module
import dagger.android.ContributesAndroidInjector
import eu.eldenia.app.feature.offlinemaps.navigation.OfflineMapsNavigationFragment
import eu.eldenia.app.feature.offlinemaps.root.OfflineMapsRootFragment

@Module
internal abstract class OfflineMapsActivityModule private constructor() {

    @ContributesAndroidInjector
    abstract fun bindOfflineMapsNavigationFragment(): OfflineMapsNavigationFragment

    @ContributesAndroidInjector
    abstract fun bindOfflineMapsRootFragment(): OfflineMapsRootFragment

    companion object

}

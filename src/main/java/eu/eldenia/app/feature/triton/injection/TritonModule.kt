/*
 * Binds the tile database factories and the context for the bathymetry feature, and builds the
 * vector tile decoder. The plain database support factory and the SQLite factory are bound to
 * their interfaces. A secure support factory is also provided, built from the device registrar.
 * The decoder is assembled from a bundled CartoCSS stylesheet plus a font asset.
 */
package eu.eldenia.app.feature.triton.injection

import android.content.Context
import app.clientid.DeviceRegistrar
import com.rallevia.core.BinaryData
import com.rallevia.styles.CartoCSSStyleSet
import com.rallevia.utils.AssetUtils
import com.rallevia.vectortiles.MBVectorTileDecoder
import dagger.Binds
import dagger.Module
import dagger.Provides
import eu.eldenia.app.feature.triton.TritonContextWrapper
import eu.eldenia.app.feature.triton.tiles.database.MBTilesDatabaseFactory
import eu.eldenia.app.feature.triton.tiles.database.sqlite.MBTilesDatabaseSupportFactory
import eu.eldenia.app.feature.triton.tiles.database.sqlite.MBTilesSQLiteDatabaseFactory
import eu.eldenia.app.feature.triton.tiles.database.sqlite.MBTilesSecureDatabaseSupportFactory
import eu.eldenia.app.feature.triton.tiles.database.sqlite.MBTilesSimpleDatabaseSupportFactory

@Module
internal abstract class TritonModule private constructor() {
    @Binds
    abstract fun bindSimpleDatabaseSupportFactory(factory: MBTilesSimpleDatabaseSupportFactory): MBTilesDatabaseSupportFactory

    @Binds
    abstract fun bindSQLiteDatabaseFactory(factory: MBTilesSQLiteDatabaseFactory): MBTilesDatabaseFactory

    /**
     * Requests for an unqualified Context are served by the TritonContextWrapper instance.
     */
    @Binds
    abstract fun bindContextWrapper(context: TritonContextWrapper): Context

    companion object {

        /**
         * Asset paths for the stylesheet and the fallback font, both read in provideTileDecoder.
         */
        private const val kDefaultStyleAsset = "styles/global-bathymetry-default.css"
        private const val kDepthLabelsFontAsset = "fonts/Roboto-Medium.ttf"

        /**
         * Creates a new secure support factory each time one is injected and hands it the device
         * registrar.
         */
        @Provides
        fun provideSecureDatabaseSupportFactoryForGlobalBathymetry(
            clientIdRepository: DeviceRegistrar
        ): MBTilesDatabaseSupportFactory {
            return MBTilesSecureDatabaseSupportFactory(clientIdRepository)
        }

        // Decoder styled by the bundled CartoCSS sheet, with the labels font as fallback
        @Provides
        fun provideTileDecoder(): MBVectorTileDecoder {
            // Both assets are loaded anew on every call, so each injected decoder reads its own
            // copies.
            val styleAssetData: BinaryData =
                AssetUtils.loadAsset(kDefaultStyleAsset)
            val labelsFontData: BinaryData = AssetUtils.loadAsset(kDepthLabelsFontAsset)
            // The stylesheet bytes are decoded as UTF-8 before CartoCSS parses
            // them.
            val styleSet = CartoCSSStyleSet(
                String(styleAssetData.getData(), Charsets.UTF_8)
            )
            val tileDecoder = MBVectorTileDecoder(styleSet)
            // Registers the font bytes as a fallback on the finished decoder before it is
            // returned.
            tileDecoder.addFallbackFont(labelsFontData)
            return tileDecoder
        }
    }
}

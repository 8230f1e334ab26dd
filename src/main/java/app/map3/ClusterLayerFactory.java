package app.map3;

import app.factory.subscriptions.GetPremiumState;
import app.map.MapLayer;
import com.rallevia.layers.ClusterElementBuilder;
import com.rallevia.projections.Projection;
import map.elements.MapStyles;

/**
 * Builds a LayerRegistry from twelve providers. Projection, styles and premium state come first,
 * then eight map layers, then the cluster builder last.
 */
public final class ClusterLayerFactory implements dagger.internal.Factory {
    public ClusterLayerFactory(javax.inject.Provider provider1,
                               javax.inject.Provider provider2,
                               javax.inject.Provider provider3,
                               javax.inject.Provider provider4,
                               javax.inject.Provider provider5,
                               javax.inject.Provider provider6,
                               javax.inject.Provider provider7,
                               javax.inject.Provider provider8,
                               javax.inject.Provider provider9,
                               javax.inject.Provider provider10,
                               javax.inject.Provider provider11,
                               javax.inject.Provider provider12) {
        // The providers are only stored, and none is resolved until get().
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
        this.provider5 = provider5;
        this.provider6 = provider6;
        this.provider7 = provider7;
        this.provider8 = provider8;
        this.provider9 = provider9;
        this.provider10 = provider10;
        this.provider11 = provider11;
        this.provider12 = provider12;
    }

    public static ClusterLayerFactory create(javax.inject.Provider provider1,
                                             javax.inject.Provider provider2,
                                             javax.inject.Provider provider3,
                                             javax.inject.Provider provider4,
                                             javax.inject.Provider provider5,
                                             javax.inject.Provider provider6,
                                             javax.inject.Provider provider7,
                                             javax.inject.Provider provider8,
                                             javax.inject.Provider provider9,
                                             javax.inject.Provider provider10,
                                             javax.inject.Provider provider11,
                                             javax.inject.Provider provider12) {
        // Equivalent to the constructor, and no provider is resolved here.
        return new ClusterLayerFactory(provider1, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12);
    }

    /**
     * Static, so a registry can be built from ready instances. Because layer1 to layer8 share one
     * type, swapping two of them still compiles, and only the layer passed to each slot changes.
     */
    public static LayerRegistry createClusterLayer(Projection projection,
                                                   MapStyles mapStyles,
                                                   GetPremiumState premiumState,
                                                   MapLayer layer1,
                                                   MapLayer layer2,
                                                   MapLayer layer3,
                                                   MapLayer layer4,
                                                   MapLayer layer5,
                                                   MapLayer layer6,
                                                   MapLayer layer7,
                                                   MapLayer layer8,
                                                   ClusterElementBuilder builder) {
        return new LayerRegistry(
                projection,
                mapStyles,
                premiumState,
                layer1,
                layer2,
                layer3,
                layer4,
                layer5,
                layer6,
                layer7,
                layer8,
                builder);
    }

    @Override
    public LayerRegistry get() {
        // Every call resolves all twelve providers and returns a new LayerRegistry. Arguments are
        // evaluated left to right, so provider1 resolves first and provider12 last. Providers 4 to
        // 11 are cast to MapLayer in order, and a wrong type throws ClassCastException here.
        return createClusterLayer(
                (Projection) provider1.get(),
                (MapStyles) provider2.get(),
                (GetPremiumState) provider3.get(),
                (MapLayer) provider4.get(),
                (MapLayer) provider5.get(),
                (MapLayer) provider6.get(),
                (MapLayer) provider7.get(),
                (MapLayer) provider8.get(),
                (MapLayer) provider9.get(),
                (MapLayer) provider10.get(),
                (MapLayer) provider11.get(),
                (ClusterElementBuilder) provider12.get());
    }

    /**
     * These fields are public and final, so a factory's providers cannot be replaced after
     * construction.
     */
    public final javax.inject.Provider provider1;
    public final javax.inject.Provider provider2;
    public final javax.inject.Provider provider3;
    public final javax.inject.Provider provider4;
    public final javax.inject.Provider provider5;
    public final javax.inject.Provider provider6;
    public final javax.inject.Provider provider7;
    public final javax.inject.Provider provider8;
    public final javax.inject.Provider provider9;
    public final javax.inject.Provider provider10;
    public final javax.inject.Provider provider11;
    public final javax.inject.Provider provider12;
}

/*
 * Assembles a LayerRegistry as a dagger factory from twelve dependencies: a Projection, a
 * MapStyles, a GetPremiumState, eight MapLayer instances and a ClusterElementBuilder. create and
 * the constructor only store the providers in final fields. get resolves every provider, casts
 * each result and passes them to createClusterLayer, which calls the LayerRegistry constructor in
 * the same positional order. At run time only position ties a provider to its role, so the
 * constructor, create, createClusterLayer and get must keep one shared twelve-argument order.
 */
package app.map3;

import app.factory.subscriptions.GetPremiumState;
import app.map.MapLayer;
import com.rallevia.layers.ClusterElementBuilder;
import com.rallevia.projections.Projection;
import map.elements.MapStyles;

/**
 * Implements dagger's Factory in raw form, so code holding this object as a Factory sees get
 * return Object. Only a reference typed as ClusterLayerFactory sees the covariant LayerRegistry
 * return type.
 */
public final class ClusterLayerFactory implements dagger.internal.Factory {
    /**
     * Keeps the providers unresolved, so no layer instance is built until get is called. A null
     * provider fails only then, with a NullPointerException.
     */
    public ClusterLayerFactory(javax.inject.Provider projectionProvider,
                               javax.inject.Provider mapStylesProvider,
                               javax.inject.Provider getPremiumStateProvider,
                               javax.inject.Provider globalBathymetryLayerControllerProvider,
                               javax.inject.Provider outlineLayerControllerProvider,
                               javax.inject.Provider hardnessLayerControllerProvider,
                               javax.inject.Provider hardnessShadingLayerControllerProvider,
                               javax.inject.Provider depthShadingLayerControllerProvider,
                               javax.inject.Provider waterInfoLayerControllerProvider,
                               javax.inject.Provider onShoreFishingSpotsLayerProvider,
                               javax.inject.Provider boatRampSpotsLayerProvider,
                               javax.inject.Provider clusterElementBuilderProvider) {
        // Each provider is kept in the field of its own name, and get casts that field's result to
        // the matching parameter type.
        this.projectionProvider = projectionProvider;
        this.mapStylesProvider = mapStylesProvider;
        this.getPremiumStateProvider = getPremiumStateProvider;
        this.globalBathymetryLayerControllerProvider = globalBathymetryLayerControllerProvider;
        this.outlineLayerControllerProvider = outlineLayerControllerProvider;
        this.hardnessLayerControllerProvider = hardnessLayerControllerProvider;
        this.hardnessShadingLayerControllerProvider = hardnessShadingLayerControllerProvider;
        this.depthShadingLayerControllerProvider = depthShadingLayerControllerProvider;
        this.waterInfoLayerControllerProvider = waterInfoLayerControllerProvider;
        this.onShoreFishingSpotsLayerProvider = onShoreFishingSpotsLayerProvider;
        this.boatRampSpotsLayerProvider = boatRampSpotsLayerProvider;
        this.clusterElementBuilderProvider = clusterElementBuilderProvider;
    }

    /**
     * Static entry point that forwards all twelve providers in the same order. With raw Provider
     * parameters the compiler cannot catch two swapped arguments, and a swap of two layer
     * providers also passes the casts in get, because both yield a MapLayer.
     */
    public static ClusterLayerFactory create(javax.inject.Provider projectionProvider,
                                             javax.inject.Provider mapStylesProvider,
                                             javax.inject.Provider getPremiumStateProvider,
                                             javax.inject.Provider globalBathymetryLayerControllerProvider,
                                             javax.inject.Provider outlineLayerControllerProvider,
                                             javax.inject.Provider hardnessLayerControllerProvider,
                                             javax.inject.Provider hardnessShadingLayerControllerProvider,
                                             javax.inject.Provider depthShadingLayerControllerProvider,
                                             javax.inject.Provider waterInfoLayerControllerProvider,
                                             javax.inject.Provider onShoreFishingSpotsLayerProvider,
                                             javax.inject.Provider boatRampSpotsLayerProvider,
                                             javax.inject.Provider clusterElementBuilderProvider) {
        // Argument k of create becomes constructor argument k. If the fourth and fifth were
        // exchanged, get would still succeed, but the registry's fourth slot would hold whatever
        // outlineLayerControllerProvider yields.
        return new ClusterLayerFactory(projectionProvider, mapStylesProvider, getPremiumStateProvider,
                globalBathymetryLayerControllerProvider, outlineLayerControllerProvider,
                hardnessLayerControllerProvider, hardnessShadingLayerControllerProvider,
                depthShadingLayerControllerProvider, waterInfoLayerControllerProvider,
                onShoreFishingSpotsLayerProvider, boatRampSpotsLayerProvider, clusterElementBuilderProvider);
    }

    /**
     * Static, so a registry can be built from ready instances. Because the eight layers share one
     * type, swapping two of them still compiles, and only the layer passed to each slot changes.
     */
    public static LayerRegistry createClusterLayer(Projection projection,
                                                   MapStyles mapStyles,
                                                   GetPremiumState premiumState,
                                                   MapLayer globalBathymetryLayerController,
                                                   MapLayer outlineLayerController,
                                                   MapLayer hardnessLayerController,
                                                   MapLayer hardnessShadingLayerController,
                                                   MapLayer depthShadingLayerController,
                                                   MapLayer waterInfoLayerController,
                                                   MapLayer onShoreFishingSpotsLayer,
                                                   MapLayer boatRampSpotsLayer,
                                                   ClusterElementBuilder builder) {
        // The registry receives the instances exactly as given. Nothing here checks for null or
        // for the same layer passed twice, so such input reaches the LayerRegistry constructor
        // unchanged.
        return new LayerRegistry(
                projection,
                mapStyles,
                premiumState,
                globalBathymetryLayerController,
                outlineLayerController,
                hardnessLayerController,
                hardnessShadingLayerController,
                depthShadingLayerController,
                waterInfoLayerController,
                onShoreFishingSpotsLayer,
                boatRampSpotsLayer,
                builder);
    }

    @Override
    public LayerRegistry get() {
        // Every call resolves all twelve providers and returns a new LayerRegistry. Arguments are
        // evaluated left to right, so projectionProvider resolves first and
        // clusterElementBuilderProvider last. The eight layer providers are cast to MapLayer in
        // order, and a wrong type throws ClassCastException here.
        return createClusterLayer(
                (Projection) projectionProvider.get(),
                (MapStyles) mapStylesProvider.get(),
                (GetPremiumState) getPremiumStateProvider.get(),
                (MapLayer) globalBathymetryLayerControllerProvider.get(),
                (MapLayer) outlineLayerControllerProvider.get(),
                (MapLayer) hardnessLayerControllerProvider.get(),
                (MapLayer) hardnessShadingLayerControllerProvider.get(),
                (MapLayer) depthShadingLayerControllerProvider.get(),
                (MapLayer) waterInfoLayerControllerProvider.get(),
                (MapLayer) onShoreFishingSpotsLayerProvider.get(),
                (MapLayer) boatRampSpotsLayerProvider.get(),
                (ClusterElementBuilder) clusterElementBuilderProvider.get());
    }

    /**
     * Public final fields, written once in the constructor. get reads all twelve on each call and
     * never caches what they return.
     */
    public final javax.inject.Provider projectionProvider;
    public final javax.inject.Provider mapStylesProvider;
    public final javax.inject.Provider getPremiumStateProvider;
    public final javax.inject.Provider globalBathymetryLayerControllerProvider;
    public final javax.inject.Provider outlineLayerControllerProvider;
    public final javax.inject.Provider hardnessLayerControllerProvider;
    public final javax.inject.Provider hardnessShadingLayerControllerProvider;
    public final javax.inject.Provider depthShadingLayerControllerProvider;
    public final javax.inject.Provider waterInfoLayerControllerProvider;
    public final javax.inject.Provider onShoreFishingSpotsLayerProvider;
    public final javax.inject.Provider boatRampSpotsLayerProvider;
    public final javax.inject.Provider clusterElementBuilderProvider;
}

/*
 * Supplies the lake search screen's objects. It builds a LakeSearchModel from a coroutine
 * dispatcher, the search API and stored search history. It builds a LakeSearchViewModel from that
 * model plus two mappers, a header title provider, a location provider and connection utilities,
 * and it also looks that view model up through an activity and a ViewModelFactory. Each static
 * method on the outer class forwards to the same-named method on the single Companion instance, so
 * both paths build identical objects. The abstract methods pair each mapper and utility interface
 * with its implementation class.
 */
package eu.eldenia.app.feature.cidregistry.search;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import eu.eldenia.app.feature.cidregistry.search.model.catche.LakesSearchHistoryPreferences;
import eu.eldenia.app.feature.cidregistry.search.model.mapper.LakeSearchEntityMapper;
import eu.eldenia.app.feature.cidregistry.search.model.mapper.LakeSearchEntityMapperImpl;
import eu.eldenia.app.feature.cidregistry.search.model.mapper.WaterAreasMapper;
import eu.eldenia.app.feature.cidregistry.search.model.mapper.WaterAreasMapperImpl;
import eu.eldenia.app.feature.cidregistry.search.utils.DistanceCalculator;
import eu.eldenia.app.feature.cidregistry.search.utils.DistanceCalculatorImpl;
import eu.eldenia.app.feature.cidregistry.search.utils.LakeSearchHeaderTitleProvider;
import eu.eldenia.app.feature.cidregistry.search.utils.LakeSearchHeaderTitleProviderImpl;
import eu.eldenia.app.feature.triton.api.TritonLakesSearchApi;
import eu.eldenia.app.location.provider.PhoneLocationProvider;
import eu.eldenia.app.modules.network.connection.utils.ConnectionUtils;
import viewmodel.ViewModelFactory;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The class is abstract and its constructor is private, so no instance is made here; the abstract
 * bind methods are declarations with no body to run.
 */
public abstract class LakeSearchActivityModule {
    /**
     * This is the only Companion instance, since the Companion constructor is private, and every
     * static method of the outer class goes through it.
     */
    public static final Companion Companion = new Companion();

    private LakeSearchActivityModule() {}

    // Static entry points that delegate to the companion's providers
    public static final LakeSearchModel provideLakeSearchModel(CoroutineDispatcher dispatcher, TritonLakesSearchApi api,
                                                               LakesSearchHistoryPreferences preferences) {
        return Companion.provideLakeSearchModel(dispatcher, api, preferences);
    }

    public static final LakeSearchViewModel provideLakeSearchViewModel(LakeSearchActivity target,
                                                                       ViewModelFactory factory) {
        return Companion.provideLakeSearchViewModel(target, factory);
    }

    public static final ViewModel provideLakeSearchViewModelFactory(
        LakeSearchModel model,
        WaterAreasMapper waterAreasMapper,
        LakeSearchEntityMapper lakeSearchEntityMapper,
        LakeSearchHeaderTitleProvider headerTitleProvider,
        PhoneLocationProvider phoneLocationProvider,
        ConnectionUtils connectionUtils) {
        return Companion.provideLakeSearchViewModelFactory(model, waterAreasMapper, lakeSearchEntityMapper,
                headerTitleProvider, phoneLocationProvider, connectionUtils);
    }

    public abstract LakeSearchEntityMapper bindLakeSearchEntityMapper(LakeSearchEntityMapperImpl lakeSearchEntityMapper);

    public abstract LakeSearchHeaderTitleProvider bindHeaderTitleProvider(
            LakeSearchHeaderTitleProviderImpl lakeSearchHeaderTitleProvider);

    public abstract WaterAreasMapper bindWaterAreaMapper(WaterAreasMapperImpl waterAreasMapper);

    public abstract DistanceCalculator bindDistanceCalculator(DistanceCalculatorImpl distanceCalculator);

    public static final class Companion {

        private Companion() {}

        public final LakeSearchModel provideLakeSearchModel(CoroutineDispatcher dispatcher,
                                                            TritonLakesSearchApi api,
                                                            LakesSearchHistoryPreferences preferences) {
            return new LakeSearchModel(dispatcher, api, preferences);
        }

        public final ViewModel provideLakeSearchViewModelFactory(
            LakeSearchModel model,
            WaterAreasMapper waterAreasMapper,
            LakeSearchEntityMapper lakeSearchEntityMapper,
            LakeSearchHeaderTitleProvider headerTitleProvider,
            PhoneLocationProvider phoneLocationProvider,
            ConnectionUtils connectionUtils) {
            // Constructs a new LakeSearchViewModel on each call and returns it as a plain
            // ViewModel, so it is not kept in any ViewModelStore; provideLakeSearchViewModel below
            // goes through the activity's store instead.
            return new LakeSearchViewModel(model, waterAreasMapper, lakeSearchEntityMapper, headerTitleProvider,
                    phoneLocationProvider, connectionUtils);
        }

        public final LakeSearchViewModel provideLakeSearchViewModel(LakeSearchActivity target, ViewModelFactory factory) {
            // ViewModelProviders returns the LakeSearchViewModel already held in the activity's
            // ViewModelStore if there is one, and asks the factory to create one only otherwise,
            // so the same instance survives activity recreation such as rotation.
            return ViewModelProviders.of(target, factory).get(LakeSearchViewModel.class);
        }
    }
}

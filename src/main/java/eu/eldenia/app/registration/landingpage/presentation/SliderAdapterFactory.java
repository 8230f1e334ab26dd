/*
 * Shared zero-argument function that builds a new SliderAdapter on each invoke;
 * LandingPageFragment hands INSTANCE to LazyKt.lazy, so the adapter is built once per fragment, on
 * first use.
 */
package eu.eldenia.app.registration.landingpage.presentation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import eu.eldenia.app.registration.landingpage.presentation.adapter.SliderAdapter;

final class SliderAdapterFactory extends Lambda implements Function0 {
    public static final SliderAdapterFactory INSTANCE;
    
    static {
        INSTANCE = new SliderAdapterFactory();
    }
    
    SliderAdapterFactory() {
        super(0);
    }
    
    public final SliderAdapter invoke() {
        return new SliderAdapter();
    }
}

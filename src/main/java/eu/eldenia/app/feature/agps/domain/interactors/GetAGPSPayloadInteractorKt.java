/*
 * Holds a private accuracy threshold constant of 80.
 */
package eu.eldenia.app.feature.agps.domain.interactors;

public final class GetAGPSPayloadInteractorKt {
    private static final int ACCURACY_THRESHOLD = 80;
}

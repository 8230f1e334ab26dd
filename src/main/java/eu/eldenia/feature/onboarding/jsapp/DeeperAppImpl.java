/*
 * Passes page-script calls on to a PropertiesRepository and an OnboardingEvents bus. Show and hide
 * requests become PageEvents posted on the bus. Property calls go to the repository, and a read or
 * write failure becomes an ErrorEvent on the same bus instead of an exception reaching the script.
 */
package eu.eldenia.feature.onboarding.jsapp;

import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eu.eldenia.feature.onboarding.OnboardingEvents;
import eu.eldenia.feature.onboarding.properties.PropertiesRepository;
import eu.eldenia.feature.onboarding.properties.PropertyReadException;
import eu.eldenia.feature.onboarding.properties.PropertyWriteException;

/**
 * Implementation of {@link DeeperApp} exposed to JavaScript. Page requests and failed
 * property accesses are posted as {@link DeeperApp.PageEvent}s.
 */
public final class DeeperAppImpl implements DeeperApp {

    private final PropertiesRepository propertiesRepository;
    private final OnboardingEvents events;

    public DeeperAppImpl(PropertiesRepository propertiesRepository,
                         OnboardingEvents events) {
        this.propertiesRepository = propertiesRepository;
        this.events = events;
    }

    @JavascriptInterface
    @Override
    public void showPage(@NonNull String page) {
        events.post(new PageEvent.ShowPageEvent(page));
    }

    @JavascriptInterface
    @Override
    public void hidePage() {
        events.post(PageEvent.HidePageEvent.INSTANCE);
    }

    @JavascriptInterface
    @Override
    @Nullable
    public String get(@NonNull String key) {
        // On a PropertyReadException the script gets null, the same value a nullable result may
        // carry, so only the posted ErrorEvent tells the two apart. The message takes the property
        // name from the exception, not from the key argument.
        try {
            return propertiesRepository.getValue(key);
        } catch (PropertyReadException exception) {
            PageEvent.ErrorEvent errorEvent = new PageEvent.ErrorEvent(
                    "Attempt to use 'get' for property with name " +
                            exception.getName()
            );
            events.post(errorEvent);

            return null;
        }
    }

    @JavascriptInterface
    @Override
    public void set(@NonNull String key, @Nullable String value) {
        // The failure message joins the value in by string concatenation, so a null value shows as
        // the text null. Nothing is returned, so the script learns of the failure only through the
        // bus.
        try {
            propertiesRepository.setValue(key, value);
        } catch (PropertyWriteException exception) {
            PageEvent.ErrorEvent errorEvent = new PageEvent.ErrorEvent(
                    "Attempt to use 'set' for property with name " +
                            exception.getName() +
                            " and value " +
                            value
            );
            events.post(errorEvent);
        }
    }

    @JavascriptInterface
    @Nullable
    @Override
    public String read(@NonNull String key) {
        // Same error handling as get, but through the repository's readValue and with 'read' in
        // the message.
        try {
            return propertiesRepository.readValue(key);
        } catch (PropertyReadException exception) {
            PageEvent.ErrorEvent errorEvent = new PageEvent.ErrorEvent(
                    "Attempt to use 'read' for property with name " +
                            exception.getName()
            );
            events.post(errorEvent);

            return null;
        }
    }

    @JavascriptInterface
    @Override
    public void write(@NonNull String key, @Nullable String value) {
        // Works like set but through writeValue; exception types other than PropertyWriteException
        // are not caught here and reach the caller.
        try {
            propertiesRepository.writeValue(key, value);
        } catch (PropertyWriteException exception) {
            PageEvent.ErrorEvent errorEvent = new PageEvent.ErrorEvent(
                    "Attempt to use 'write' for property with name " +
                            exception.getName() +
                            " and value " +
                            value
            );
            events.post(errorEvent);
        }
    }

}

/*
 * Builds the about screen's title and its color from string and color resources. getTitle asks the
 * connection repository for the firmware version on every call and adds it after the fixed app
 * version. getTitleColor picks one of two colors from the highlight flag.
 */
package eu.eldenia.app.feature.about.provider;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import eu.eldenia.app.main.ConnectionRepository;
import app.location2.ResourceProvider;
import eu.eldenia.fishdeeper.R;

public final class AboutTitleProviderImpl implements AboutTitleProvider {
    private final ResourceProvider resourceProvider;
    private final ConnectionRepository connectionRepository;

    public AboutTitleProviderImpl(ResourceProvider resourceProvider,
                                  ConnectionRepository connectionRepository) {
        Intrinsics.d(resourceProvider, "resourceProvider");
        Intrinsics.d(connectionRepository, "connectionRepository");

        this.resourceProvider = resourceProvider;
        this.connectionRepository = connectionRepository;
    }

    @Override
    public String getTitle() {
        // This is read on each call, so the title shows whatever firmware version the repository
        // returns at that moment.
        String connectionName = connectionRepository.getFirmwareVersion();
        String nameSuffix;
        if (connectionName == null) {
            nameSuffix = null;
        } else {
            nameSuffix = Intrinsics.stringPlus(", fw", connectionName);
        }
        // A null firmware version leaves the suffix empty and the parentheses hold only the app
        // version; a version "2.5" adds ", fw2.5", with no space after "fw".
        if (nameSuffix == null) {
            nameSuffix = "";
        }
        return resourceProvider.getString(R.string.navigation_about) + " (v1.18.0.2403" + nameSuffix + ")";
    }

    @Override
    public int getTitleColor(boolean highlight) {
        int colorId;
        // Highlighted titles get the orange color and all other titles get white.
        if (highlight) {
            colorId = R.color.deeper_orange;
        } else if (!highlight) {
            colorId = R.color.white;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return resourceProvider.getColor(colorId);
    }

}

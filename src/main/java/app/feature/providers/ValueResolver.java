/*
 * Declares six conversions. Each turns one display or sonar setting (color mode, fish size, fish
 * depth, display mode, visualization, sonar frequency) into an int, with the numbers left to
 * implementations.
 */
package app.feature.providers;

import app.device5.SonarFrequency;
import app.device5.Visualization;
import app.display2.DisplayMode;
import app.display2.FishDepth;
import app.display2.FishSize;
import device.ColorMode;

public interface ValueResolver {

    int mapColorMode(ColorMode colorMode);

    int mapFishSize(FishSize fishSize);

    int mapFishDepth(FishDepth fishDepth);

    int mapDisplayMode(DisplayMode displayMode);

    int mapVisualization(Visualization visualization);

    int mapSonarFrequency(SonarFrequency sonarFrequency);
}

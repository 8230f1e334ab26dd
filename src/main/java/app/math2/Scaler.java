/*
 * Turns a float and a SonarFrequency into a scaled float value.
 */
package app.math2;

import app.device5.SonarFrequency;

public interface Scaler {

	float scale(float frequency,SonarFrequency sonarFrequency);

}

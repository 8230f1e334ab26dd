/*
 * Contract for reducing a group of PrireTia elements to a single depth value.
 */
package eu.eldenia.app.feature.icefishing.domain;

import eu.eldenia.app.modules.datasession.cluster.PrireTia;

import java.util.List;

public interface DepthCalculator {

    float calculate(List<? extends PrireTia> elements);
}

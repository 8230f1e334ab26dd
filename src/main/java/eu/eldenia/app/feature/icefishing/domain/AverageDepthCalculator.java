/*
 * Averages the depth values of a group of PrireTia elements into a single float.
 */
package eu.eldenia.app.feature.icefishing.domain;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import eu.eldenia.app.modules.datasession.cluster.PrireTia;

import java.util.ArrayList;
import java.util.List;

public final class AverageDepthCalculator implements DepthCalculator {

    @Override
    public float calculate(List<? extends PrireTia> elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");

        // Depths are collected into a list first so that Kotlin's float average can run over them.
        List<Float> depthList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(elements, 10));
        for (PrireTia element : elements) {
            depthList.add(element.getDepth());
        }

        // An empty input gives NaN, because Kotlin's average of an empty collection is NaN.
        return (float) CollectionsKt.averageOfFloat(depthList);
    }
}

/*
 * Turns two equal-length arrays into Fish2 items, pairing each depth with the byte at the same
 * index read as unsigned. Mismatched, null or empty input yields an empty list.
 */
package app.sonar2;

import app.device5.Fish2;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class EchoPairDecoder implements EchoDecoder {
    @Override
    public List decode(float[] depthValues, byte[] rawBytes) {
        if (depthValues != null && rawBytes != null && depthValues.length == rawBytes.length) {
            int length = depthValues.length;
            if (length != 0 && rawBytes.length != 0) {
                ArrayList arrayList = new ArrayList(rawBytes.length);
                // The iterator only bounds the loop to one pass per index; the index actually used
                // is the separate counter i.
                Iterator it = ArraysKt.getIndices(depthValues).iterator();
                int i = 0;
                // Pairs each depth value with the unsigned byte at the same index
                while (it.hasNext()) {
                    ((IntIterator) it).nextInt();
                    int depth = i + 1;
                    // This is reached only if the counter overflows, and the helper then throws.
                    if (i < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    // The & 255 mask gives a value from 0 to 255; for example, byte -1 becomes
                    // 255.
                    arrayList.add(new Fish2(rawBytes[i] & 255, depthValues[i]));
                    i = depth;
                }
                return arrayList;
            }
            return CollectionsKt.emptyList();
        }
        return CollectionsKt.emptyList();
    }
}

package d3;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's line data (not served here): the list of line data sets of a
 * chart; a adds one.
 */
public class k_2 {

    private final List<l_2> dataSets = new ArrayList<>();

    public k_2() {
    }

    public k_2(l_2... dataSets) {
        for (l_2 dataSet : dataSets) {
            this.dataSets.add(dataSet);
        }
    }

    /** Adds a data set. */
    public void a(l_2 dataSet) {
        dataSets.add(dataSet);
    }
}

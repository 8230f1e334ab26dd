package d3;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

import e3.e;

/**
 * Stand-in for MPAndroidChart's line data set (not served here): the entries of one line, its
 * label and the style its callers set (n0 draws circles, m0 draws values, l0 line width, o0 mode,
 * b0 colour, d0 and c0 highlight lines, e0 fill colour, g the value formatter).
 */
public class l_2 {

    /** How the line joins its points. */
    public enum a_2 { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private final List<Entry> entries;
    private final String label;
    private boolean drawCircles = true;
    private boolean drawValues = true;
    private float lineWidth = 1f;
    private a_2 mode = a_2.LINEAR;
    private int color;
    private int fillColor;
    private boolean drawVerticalHighlight = true;
    private boolean drawHorizontalHighlight = true;
    private e valueFormatter;

    public l_2(List<Entry> entries, String label) {
        this.entries = new ArrayList<>(entries);
        this.label = label;
    }

    public void n0(boolean enabled) {
        this.drawCircles = enabled;
    }

    public void m0(boolean enabled) {
        this.drawValues = enabled;
    }

    public void l0(float width) {
        this.lineWidth = width;
    }

    public void o0(a_2 mode) {
        this.mode = mode;
    }

    public void b0(int color) {
        this.color = color;
    }

    public void e0(int color) {
        this.fillColor = color;
    }

    public void d0(boolean enabled) {
        this.drawVerticalHighlight = enabled;
    }

    public void c0(boolean enabled) {
        this.drawHorizontalHighlight = enabled;
    }

    public void g(e formatter) {
        this.valueFormatter = formatter;
    }
}

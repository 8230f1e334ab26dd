package app.color;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Fixed palette, built once by the static initializer on first use of this class. A literal
 * that is not a valid hex color throws only when its value is read (ColorHex.toLong).
 */
public abstract class ColorPalette {
    /**
     * 120 entries in rows of 12, so the color at row r and column c is at index 12 * r + c. Row 0
     * holds grays from #ffffff down to #000000. Rows 1 to 9 keep the same column order, and each
     * row is lighter than the one before, e.g. column 0 runs from #00374a to #cbf0ff.
     */
    public static final List<ColorHex> colors;
    public static final ColorHex backgroundColor;
    public static final ColorHex accentColor;
    public static final ColorHex textColor;

    public static final List<ColorHex> getColors() {
        return colors;
    }

    public static final ColorHex getAccentColor() {
        return accentColor;
    }

    public static final ColorHex getBackgroundColor() {
        return backgroundColor;
    }

    public static final ColorHex getTextColor() {
        return textColor;
    }

    static {
        // Each literal is wrapped in a ColorHex. Adding or removing
        // colors in whole rows of 12 keeps the index rule above true.
        colors = CollectionsKt.listOf(new ColorHex("#ffffff"), new ColorHex("#ebebeb"), new ColorHex("#d6d6d6"), new ColorHex("#c2c2c2"), new ColorHex("#adadad"), new ColorHex("#999999"), new ColorHex("#858585"), new ColorHex("#707070"), new ColorHex("#5c5c5c"), new ColorHex("#474747"), new ColorHex("#333333"), new ColorHex("#000000"), new ColorHex("#00374a"), new ColorHex("#011d57"), new ColorHex("#11053b"), new ColorHex("#2e063d"), new ColorHex("#3c071b"), new ColorHex("#5c0701"), new ColorHex("#5a1c00"), new ColorHex("#583300"), new ColorHex("#563d00"), new ColorHex("#666100"), new ColorHex("#4f5504"), new ColorHex("#263e0f"), new ColorHex("#004d65"), new ColorHex("#012f7b"), new ColorHex("#1a0a52"), new ColorHex("#450d59"), new ColorHex("#551029"), new ColorHex("#831100"), new ColorHex("#7b2900"), new ColorHex("#7a4a00"), new ColorHex("#785800"), new ColorHex("#8d8602"), new ColorHex("#6f760a"), new ColorHex("#38571a"), new ColorHex("#016e8f"), new ColorHex("#0042a9"), new ColorHex("#2c0977"), new ColorHex("#61187c"), new ColorHex("#791a3d"), new ColorHex("#b51a00"), new ColorHex("#ad3e00"), new ColorHex("#a96800"), new ColorHex("#a67b01"), new ColorHex("#c4bc00"), new ColorHex("#9ba50e"), new ColorHex("#4e7a27"), new ColorHex("#008cb4"), new ColorHex("#0056d6"), new ColorHex("#371a94"), new ColorHex("#7a219e"), new ColorHex("#99244f"), new ColorHex("#e22400"), new ColorHex("#da5100"), new ColorHex("#d38301"), new ColorHex("#d19d01"), new ColorHex("#f5ec00"), new ColorHex("#c3d117"), new ColorHex("#669d34"), new ColorHex("#00a1d8"), new ColorHex("#0061fd"), new ColorHex("#4d22b2"), new ColorHex("#982abc"), new ColorHex("#b92d5d"), new ColorHex("#ff4015"), new ColorHex("#ff6a00"), new ColorHex("#ffab01"), new ColorHex("#fcc700"), new ColorHex("#fefb41"), new ColorHex("#d9ec37"), new ColorHex("#76bb40"), new ColorHex("#01c7fc"), new ColorHex("#3a87fd"), new ColorHex("#6939d8"), new ColorHex("#be38f3"), new ColorHex("#e63b7a"), new ColorHex("#fe6250"), new ColorHex("#fe8648"), new ColorHex("#feb43f"), new ColorHex("#fecb3e"), new ColorHex("#fff76b"), new ColorHex("#e4ef65"), new ColorHex("#96d35f"), new ColorHex("#52d6fc"), new ColorHex("#74a7ff"), new ColorHex("#864ffd"), new ColorHex("#d357fe"), new ColorHex("#ee719e"), new ColorHex("#ff8c82"), new ColorHex("#fea57d"), new ColorHex("#fec777"), new ColorHex("#fed977"), new ColorHex("#fff994"), new ColorHex("#eaf28f"), new ColorHex("#b1dd8b"), new ColorHex("#93e3fc"), new ColorHex("#a7c6ff"), new ColorHex("#b18cfe"), new ColorHex("#e292fe"), new ColorHex("#f4a4c0"), new ColorHex("#ffb5af"), new ColorHex("#ffc5ab"), new ColorHex("#fed9a8"), new ColorHex("#fde4a8"), new ColorHex("#fffbb9"), new ColorHex("#f1f7b7"), new ColorHex("#cde8b5"), new ColorHex("#cbf0ff"), new ColorHex("#d2e2fe"), new ColorHex("#d8c9fe"), new ColorHex("#efcafe"), new ColorHex("#f9d3e0"), new ColorHex("#ffdad8"), new ColorHex("#ffe2d6"), new ColorHex("#feecd4"), new ColorHex("#fef1d5"), new ColorHex("#fdfbdd"), new ColorHex("#f6fadb"), new ColorHex("#deeed4"));
        // These three are separate ColorHex instances. They
        // repeat list entries: background is colors[0], accent is colors[37] and text is
        // colors[11]. Editing a list literal does not change them, so the two must be kept in step
        // by hand.
        backgroundColor = new ColorHex("#ffffff");
        accentColor = new ColorHex("#0042a9");
        textColor = new ColorHex("#000000");
    }
}

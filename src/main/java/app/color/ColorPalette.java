package app.color;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Fixed palette, built once by the static initializer on first use of this class. If
 * ColorHex.requireValid throws for any literal, class initialization fails, and none of these
 * getters can be used for the rest of the process.
 */
public abstract class ColorPalette {
    /**
     * 120 entries in rows of 12, so the color at row r and column c is at index 12 * r + c. Row 0
     * holds grays from #ffffff down to #000000. Rows 1 to 9 keep the same column order, and each
     * row is lighter than the one before, e.g. column 0 runs from #00374a to #cbf0ff.
     */
    public static final List colors;
    public static final String backgroundColor;
    public static final String accentColor;
    public static final String textColor;

    public static final List getColors() {
        return colors;
    }

    public static final String getAccentColor() {
        return accentColor;
    }

    public static final String getBackgroundColor() {
        return backgroundColor;
    }

    public static final String getTextColor() {
        return textColor;
    }

    static {
        // Each literal is validated first and then wrapped with ColorHex.of. Adding or removing
        // colors in whole rows of 12 keeps the index rule above true.
        colors = CollectionsKt.listOf(ColorHex.of(ColorHex.requireValid("#ffffff")), ColorHex.of(ColorHex.requireValid("#ebebeb")), ColorHex.of(ColorHex.requireValid("#d6d6d6")), ColorHex.of(ColorHex.requireValid("#c2c2c2")), ColorHex.of(ColorHex.requireValid("#adadad")), ColorHex.of(ColorHex.requireValid("#999999")), ColorHex.of(ColorHex.requireValid("#858585")), ColorHex.of(ColorHex.requireValid("#707070")), ColorHex.of(ColorHex.requireValid("#5c5c5c")), ColorHex.of(ColorHex.requireValid("#474747")), ColorHex.of(ColorHex.requireValid("#333333")), ColorHex.of(ColorHex.requireValid("#000000")), ColorHex.of(ColorHex.requireValid("#00374a")), ColorHex.of(ColorHex.requireValid("#011d57")), ColorHex.of(ColorHex.requireValid("#11053b")), ColorHex.of(ColorHex.requireValid("#2e063d")), ColorHex.of(ColorHex.requireValid("#3c071b")), ColorHex.of(ColorHex.requireValid("#5c0701")), ColorHex.of(ColorHex.requireValid("#5a1c00")), ColorHex.of(ColorHex.requireValid("#583300")), ColorHex.of(ColorHex.requireValid("#563d00")), ColorHex.of(ColorHex.requireValid("#666100")), ColorHex.of(ColorHex.requireValid("#4f5504")), ColorHex.of(ColorHex.requireValid("#263e0f")), ColorHex.of(ColorHex.requireValid("#004d65")), ColorHex.of(ColorHex.requireValid("#012f7b")), ColorHex.of(ColorHex.requireValid("#1a0a52")), ColorHex.of(ColorHex.requireValid("#450d59")), ColorHex.of(ColorHex.requireValid("#551029")), ColorHex.of(ColorHex.requireValid("#831100")), ColorHex.of(ColorHex.requireValid("#7b2900")), ColorHex.of(ColorHex.requireValid("#7a4a00")), ColorHex.of(ColorHex.requireValid("#785800")), ColorHex.of(ColorHex.requireValid("#8d8602")), ColorHex.of(ColorHex.requireValid("#6f760a")), ColorHex.of(ColorHex.requireValid("#38571a")), ColorHex.of(ColorHex.requireValid("#016e8f")), ColorHex.of(ColorHex.requireValid("#0042a9")), ColorHex.of(ColorHex.requireValid("#2c0977")), ColorHex.of(ColorHex.requireValid("#61187c")), ColorHex.of(ColorHex.requireValid("#791a3d")), ColorHex.of(ColorHex.requireValid("#b51a00")), ColorHex.of(ColorHex.requireValid("#ad3e00")), ColorHex.of(ColorHex.requireValid("#a96800")), ColorHex.of(ColorHex.requireValid("#a67b01")), ColorHex.of(ColorHex.requireValid("#c4bc00")), ColorHex.of(ColorHex.requireValid("#9ba50e")), ColorHex.of(ColorHex.requireValid("#4e7a27")), ColorHex.of(ColorHex.requireValid("#008cb4")), ColorHex.of(ColorHex.requireValid("#0056d6")), ColorHex.of(ColorHex.requireValid("#371a94")), ColorHex.of(ColorHex.requireValid("#7a219e")), ColorHex.of(ColorHex.requireValid("#99244f")), ColorHex.of(ColorHex.requireValid("#e22400")), ColorHex.of(ColorHex.requireValid("#da5100")), ColorHex.of(ColorHex.requireValid("#d38301")), ColorHex.of(ColorHex.requireValid("#d19d01")), ColorHex.of(ColorHex.requireValid("#f5ec00")), ColorHex.of(ColorHex.requireValid("#c3d117")), ColorHex.of(ColorHex.requireValid("#669d34")), ColorHex.of(ColorHex.requireValid("#00a1d8")), ColorHex.of(ColorHex.requireValid("#0061fd")), ColorHex.of(ColorHex.requireValid("#4d22b2")), ColorHex.of(ColorHex.requireValid("#982abc")), ColorHex.of(ColorHex.requireValid("#b92d5d")), ColorHex.of(ColorHex.requireValid("#ff4015")), ColorHex.of(ColorHex.requireValid("#ff6a00")), ColorHex.of(ColorHex.requireValid("#ffab01")), ColorHex.of(ColorHex.requireValid("#fcc700")), ColorHex.of(ColorHex.requireValid("#fefb41")), ColorHex.of(ColorHex.requireValid("#d9ec37")), ColorHex.of(ColorHex.requireValid("#76bb40")), ColorHex.of(ColorHex.requireValid("#01c7fc")), ColorHex.of(ColorHex.requireValid("#3a87fd")), ColorHex.of(ColorHex.requireValid("#6939d8")), ColorHex.of(ColorHex.requireValid("#be38f3")), ColorHex.of(ColorHex.requireValid("#e63b7a")), ColorHex.of(ColorHex.requireValid("#fe6250")), ColorHex.of(ColorHex.requireValid("#fe8648")), ColorHex.of(ColorHex.requireValid("#feb43f")), ColorHex.of(ColorHex.requireValid("#fecb3e")), ColorHex.of(ColorHex.requireValid("#fff76b")), ColorHex.of(ColorHex.requireValid("#e4ef65")), ColorHex.of(ColorHex.requireValid("#96d35f")), ColorHex.of(ColorHex.requireValid("#52d6fc")), ColorHex.of(ColorHex.requireValid("#74a7ff")), ColorHex.of(ColorHex.requireValid("#864ffd")), ColorHex.of(ColorHex.requireValid("#d357fe")), ColorHex.of(ColorHex.requireValid("#ee719e")), ColorHex.of(ColorHex.requireValid("#ff8c82")), ColorHex.of(ColorHex.requireValid("#fea57d")), ColorHex.of(ColorHex.requireValid("#fec777")), ColorHex.of(ColorHex.requireValid("#fed977")), ColorHex.of(ColorHex.requireValid("#fff994")), ColorHex.of(ColorHex.requireValid("#eaf28f")), ColorHex.of(ColorHex.requireValid("#b1dd8b")), ColorHex.of(ColorHex.requireValid("#93e3fc")), ColorHex.of(ColorHex.requireValid("#a7c6ff")), ColorHex.of(ColorHex.requireValid("#b18cfe")), ColorHex.of(ColorHex.requireValid("#e292fe")), ColorHex.of(ColorHex.requireValid("#f4a4c0")), ColorHex.of(ColorHex.requireValid("#ffb5af")), ColorHex.of(ColorHex.requireValid("#ffc5ab")), ColorHex.of(ColorHex.requireValid("#fed9a8")), ColorHex.of(ColorHex.requireValid("#fde4a8")), ColorHex.of(ColorHex.requireValid("#fffbb9")), ColorHex.of(ColorHex.requireValid("#f1f7b7")), ColorHex.of(ColorHex.requireValid("#cde8b5")), ColorHex.of(ColorHex.requireValid("#cbf0ff")), ColorHex.of(ColorHex.requireValid("#d2e2fe")), ColorHex.of(ColorHex.requireValid("#d8c9fe")), ColorHex.of(ColorHex.requireValid("#efcafe")), ColorHex.of(ColorHex.requireValid("#f9d3e0")), ColorHex.of(ColorHex.requireValid("#ffdad8")), ColorHex.of(ColorHex.requireValid("#ffe2d6")), ColorHex.of(ColorHex.requireValid("#feecd4")), ColorHex.of(ColorHex.requireValid("#fef1d5")), ColorHex.of(ColorHex.requireValid("#fdfbdd")), ColorHex.of(ColorHex.requireValid("#f6fadb")), ColorHex.of(ColorHex.requireValid("#deeed4")));
        // These three hold the validated strings themselves, not ColorHex-wrapped values. They
        // repeat list entries: background is colors[0], accent is colors[37] and text is
        // colors[11]. Editing a list literal does not change them, so the two must be kept in step
        // by hand.
        backgroundColor = ColorHex.requireValid("#ffffff");
        accentColor = ColorHex.requireValid("#0042a9");
        textColor = ColorHex.requireValid("#000000");
    }
}

/*
 * Describes the firmware bundled for one device family: its asset file name, its version string
 * and the update message to show. Each subclass fixes the file name, while the caller supplies the
 * version and message. Null is a shared placeholder whose three strings are all empty.
 * getVersionNumber turns the version text into a comparable integer: it splits on dots, rejects
 * empty or non-digit parts, and packs the first two numbers into one int.
 */
package eu.eldenia.app.feature.connection.firmwareupdate;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class FirmwareInfo {
    private final String fileName;
    private final String updateMessage;
    private final String version;

    public final String getFileName() {
        return fileName;
    }

    public final String getUpdateMessage() {
        return updateMessage;
    }

    /**
     * The private constructor limits subclasses to the nested variants below.
     */
    private FirmwareInfo(String fileName, String version, String updateMessage) {
        this.fileName = fileName;
        this.version = version;
        this.updateMessage = updateMessage;
    }

    public final String getVersion() {
        return this.version;
    }

    // Encodes "major.minor" as (major << 8) + minor; returns 0 for a malformed version
    public final int getVersionNumber() {
        char[] delimiters = new char[1];
        delimiters[0] = '.';
        // A limit of 0 puts no cap on the number of pieces. An empty version such as Null's splits
        // into a single empty part, so it exits at the size check with 0.
        List<String> parts = StringsKt.split(this.version, delimiters, false, 0);
        if (parts.size() < 2) {
            return 0;
        }
        Iterable<String> iterable = parts;
        boolean isCollection = iterable instanceof Collection;
        boolean hasEmptyPart = false;
        // Any empty piece makes the version malformed; for example, "1." splits into ["1", ""] and
        // returns 0.
        if (!isCollection || !((Collection<?>) iterable).isEmpty()) {
            Iterator<String> iterator = iterable.iterator();
            while (iterator.hasNext()) {
                String part = iterator.next();
                if (part == null || part.length() == 0) {
                    hasEmptyPart = true;
                    break;
                }
            }
        }
        if (hasEmptyPart) {
            return 0;
        }
        // Every piece, not just the first two, must be all digits, so "0.67b" or "1.2.x" gives 0.
        if (!isCollection || !((Collection<?>) iterable).isEmpty()) {
            Iterator<String> iterator = iterable.iterator();
            while (iterator.hasNext()) {
                CharSequence part = iterator.next();
                boolean allDigits = true;
                int index = 0;
                while (index < part.length()) {
                    if (!Character.isDigit(part.charAt(index))) {
                        allDigits = false;
                        break;
                    }
                    index++;
                }
                if (!allDigits) {
                    return 0;
                }
            }
        }
        // Only the first two pieces are parsed, so "1.2.3" gives 1 and 2. A digit string too long
        // for an int makes parseInt throw NumberFormatException.
        Iterable<String> firstTwo = CollectionsKt.take(iterable, 2);
        ArrayList<Integer> numbers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(firstTwo, 10));
        for (String part : firstTwo) {
            numbers.add(Integer.parseInt(part));
        }
        List<Integer> list = numbers;
        // Worked values: "0.67" gives 67, "0.81" gives 81, and "01.26" gives (1 << 8) + 26 = 282,
        // because parseInt drops the leading zero.
        return (list.get(0).intValue() << 8) + list.get(1).intValue();
    }

    /**
     * A shared singleton for models with no bundled firmware; its empty version makes
     * getVersionNumber return 0.
     */
    public static final class Null extends FirmwareInfo {
        public static final Null INSTANCE = new Null();

        private Null() {
            super("", "", "");
        }
    }

    public static final class Start extends FirmwareInfo {
        public Start(String version, String updateMessage) {
            super("firmware_start.bin", version, updateMessage);
        }
    }

    public static final class Pro extends FirmwareInfo {
        public Pro(String version, String updateMessage) {
            super("firmware_pro.bin", version, updateMessage);
        }
    }

    public static final class Pro2 extends FirmwareInfo {
        public Pro2(String version, String updateMessage) {
            super("firmware_pro2.bin", version, updateMessage);
        }
    }

    public static final class Chirp extends FirmwareInfo {
        public Chirp(String version, String updateMessage) {
            super("firmware_chirp.bin", version, updateMessage);
        }
    }

    public static final class Chirp2 extends FirmwareInfo {
        public Chirp2(String version, String updateMessage) {
            super("firmware_chirp2.bin", version, updateMessage);
        }
    }
}

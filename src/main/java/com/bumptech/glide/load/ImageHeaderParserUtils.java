/*
 * Asks a list of image header parsers, in list order, for an image's orientation or type, and
 * takes the first answer that is not the unknown value (-1 or ImageType.UNKNOWN). Three kinds of
 * source are accepted: a file descriptor rewinder, an InputStream and a ByteBuffer. Each source is
 * wrapped in an OrientationOperation or TypeOperation that restores the source after each parser's
 * attempt, so every parser reads from the same start. runOrientationParsers and runTypeParsers
 * drive the loop and stop at the first usable answer.
 */
package com.bumptech.glide.load;

import stream.RecyclableInputStream;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import buffer.ByteBufferUtils;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public abstract class ImageHeaderParserUtils {

    /**
     * For each parser, opens a new FileInputStream on the rewound descriptor and wraps it so reads
     * use the pooled byte arrays; the descriptor is rewound again afterwards, whether the parser
     * returns or throws.
     */
    public static int getOrientation(List list, final ParcelFileDescriptorRewinder rewinder, final ArrayPool byteArrayPool) throws IOException {
        return runOrientationParsers(list, new OrientationOperation() {
            @Override
            public int parse(ImageHeaderParser imageHeaderParser) throws IOException {
                RecyclableInputStream recyclableInputStream = null;
                int orientation;
                try {
                    recyclableInputStream = new RecyclableInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    orientation = imageHeaderParser.getOrientation(recyclableInputStream, byteArrayPool);
                } catch (Throwable th) {
                    // The stream is still null if rewindAndGet or the stream construction threw,
                    // so it is only released when it was built; rewinding before rethrowing leaves
                    // the descriptor at its start for the caller.
                    if (recyclableInputStream != null) {
                        recyclableInputStream.release();
                    }
                    rewinder.rewindAndGet();
                    throw th;
                }
                // The success path mirrors the catch block: it returns the pooled buffer, then
                // rewinds, so the next parser opens its stream at the start of the file.
                recyclableInputStream.release();
                rewinder.rewindAndGet();
                return orientation;
            }
        });
    }

    /**
     * A null stream yields -1 without consulting any parser. A stream that cannot mark is wrapped,
     * because every parser attempt ends with reset.
     */
    public static int getOrientation(List list, InputStream inputStream, final ArrayPool byteArrayPool) throws IOException {
        if (inputStream == null) {
            return -1;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableInputStream(inputStream, byteArrayPool);
        }
        // Reset is only guaranteed to return to this mark if a parser reads at most 5242880 bytes
        // (5 × 1024 × 1024) after it.
        inputStream.mark(5242880);
        // A separate final local is needed because inputStream may have been reassigned, and the
        // anonymous class can only capture effectively final locals.
        final InputStream markedStream = inputStream;
        return runOrientationParsers(list, new OrientationOperation() {
            @Override
            public int parse(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.getOrientation(markedStream, byteArrayPool);
                } finally {
                    // Resetting in finally returns the stream to the mark even when the parser
                    // throws, so the next parser, or the caller, sees the same starting bytes.
                    markedStream.reset();
                }
            }
        });
    }

    /**
     * A null buffer yields -1 without consulting any parser.
     */
    public static int getOrientation(List list, final ByteBuffer byteBuffer, final ArrayPool byteArrayPool) throws IOException {
        if (byteBuffer == null) {
            return -1;
        }
        return runOrientationParsers(list, new OrientationOperation() {
            @Override
            public int parse(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.getOrientation(byteBuffer, byteArrayPool);
                } finally {
                    // Runs after every parser's attempt, including one that throws, before the
                    // loop moves on to the next parser.
                    ByteBufferUtils.release(byteBuffer);
                }
            }
        });
    }

    /**
     * Returns the first result that is not -1, so later parsers are never called; for example,
     * results of -1 then 6 give 6. An empty list, or one where every parser answers -1, gives -1,
     * and an IOException from any parser ends the loop and propagates.
     */
    public static int runOrientationParsers(List list, OrientationOperation orientationOperation) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // The list is raw, so each element is cast; an element that is not an
            // ImageHeaderParser throws ClassCastException.
            int parse = orientationOperation.parse((ImageHeaderParser) list.get(i));
            if (parse != -1) {
                return parse;
            }
        }
        return -1;
    }

    /**
     * Same descriptor handling as the orientation variant, except that getType takes only the
     * stream and not the array pool.
     */
    public static ImageHeaderParser.ImageType getType(List list, final ParcelFileDescriptorRewinder rewinder, final ArrayPool byteArrayPool) throws IOException {
        return runTypeParsers(list, new TypeOperation() {
            @Override
            public ImageHeaderParser.ImageType parse(ImageHeaderParser imageHeaderParser) throws IOException {
                RecyclableInputStream recyclableInputStream = null;
                ImageHeaderParser.ImageType type;
                try {
                    recyclableInputStream = new RecyclableInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    type = imageHeaderParser.getType(recyclableInputStream);
                } catch (Throwable th) {
                    if (recyclableInputStream != null) {
                        recyclableInputStream.release();
                    }
                    rewinder.rewindAndGet();
                    throw th;
                }
                recyclableInputStream.release();
                rewinder.rewindAndGet();
                return type;
            }
        });
    }

    /**
     * A null stream yields UNKNOWN; a stream that cannot mark is wrapped so each attempt can
     * reset.
     */
    public static ImageHeaderParser.ImageType getType(List list, InputStream inputStream, final ArrayPool byteArrayPool) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableInputStream(inputStream, byteArrayPool);
        }
        // Same read limit as the orientation path: each parser should read no more than 5242880
        // bytes past the mark.
        inputStream.mark(5242880);
        final InputStream markedStream = inputStream;
        return runTypeParsers(list, new TypeOperation() {
            @Override
            public ImageHeaderParser.ImageType parse(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.getType(markedStream);
                } finally {
                    markedStream.reset();
                }
            }
        });
    }

    /**
     * Unlike the other variants this one takes no array pool, since getType on a buffer needs
     * none; a null buffer yields UNKNOWN.
     */
    public static ImageHeaderParser.ImageType getType(List list, final ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        return runTypeParsers(list, new TypeOperation() {
            @Override
            public ImageHeaderParser.ImageType parse(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.getType(byteBuffer);
                } finally {
                    ByteBufferUtils.release(byteBuffer);
                }
            }
        });
    }

    /**
     * Returns the first type other than UNKNOWN; for an empty list, or when every parser answers
     * UNKNOWN, the result is UNKNOWN, and a parser's IOException stops the loop.
     */
    public static ImageHeaderParser.ImageType runTypeParsers(List list, TypeOperation typeOperation) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser.ImageType parse = typeOperation.parse((ImageHeaderParser) list.get(i));
            if (parse != ImageHeaderParser.ImageType.UNKNOWN) {
                return parse;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * One orientation attempt by one parser; the implementations above restore their source after
     * every attempt so the next parser can reuse it.
     */
    public interface OrientationOperation {
        int parse(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    /**
     * One type attempt by one parser, with the same rule of restoring the source after each
     * attempt.
     */
    public interface TypeOperation {
        ImageHeaderParser.ImageType parse(ImageHeaderParser imageHeaderParser) throws IOException;
    }
}

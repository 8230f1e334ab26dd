/*
 * Builds an assisted-GPS byte payload: a header followed by the bytes of the locally stored EPO
 * file from the repository. The header holds location and time when the phone's location exists
 * and its accuracy is within (0, 80] metres, and time alone otherwise. invoke fails only when both
 * the header and the file fail. Otherwise it writes whichever parts succeeded into one Okio
 * Buffer, header first. Every multi-byte number is little-endian.
 */
package eu.eldenia.app.feature.agps.domain.interactors;

import arrow.core.Either;
import arrow.core.EitherKt;

import android.location.Location;

import kotlin.io.FilesKt;

import okio.Buffer;

import eu.eldenia.app.feature.agps.data.error.AGPSException;
import eu.eldenia.app.feature.agps.domain.repositories.AGPSRepository;
import eu.eldenia.app.location.provider.PhoneLocationProvider;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Calendar;
import java.util.TimeZone;

public final class GetAGPSPayloadInteractorImpl implements GetAGPSPayloadInteractor {
    private final AGPSRepository agpsRepository;
    private final PhoneLocationProvider phoneLocationProvider;

    public GetAGPSPayloadInteractorImpl(AGPSRepository agpsRepository, PhoneLocationProvider phoneLocationProvider) {
        this.agpsRepository = agpsRepository;
        this.phoneLocationProvider = phoneLocationProvider;
    }

    @Override
    public Either<AGPSException, byte[]> invoke() {
        Either<AGPSException, byte[]> locationOrTimePayload = getLocationOrTimePayload();
        Either<AGPSException, File> ephemerisFile = agpsRepository.getLocalEPOFile();

        Either result;
        // Fails only when both parts are Left; a single Left part is just left out, so the result
        // can be header only or file contents only.
        if (locationOrTimePayload.isLeft() && ephemerisFile.isLeft()) {
            result = EitherKt.left(AGPSException.FailedToGenerateAGPSPayload.INSTANCE);
        } else {
            Buffer buffer = new Buffer();
            // The header is written before the file bytes, so the file always follows the header
            // when both are present.
            if (locationOrTimePayload instanceof Either.Right) {
                buffer.write((byte[]) ((Either.Right) locationOrTimePayload).getB());
            }
            if (ephemerisFile instanceof Either.Right) {
                // Reads the whole EPO file into memory in one call.
                buffer.write(FilesKt.readBytes((File) ((Either.Right) ephemerisFile).getB()));
            }
            result = EitherKt.right(buffer.readByteArray());
        }
        return result;
    }

    private Either<AGPSException, byte[]> getLocationOrTimePayload() {
        Either result;
        try {
            // Any exception from the provider or the encoding becomes the single
            // FailedToGenerateAGPSPayload Left.
            Location location = phoneLocationProvider.getLocation();
            byte[] payload = null;
            if (location != null && isAccurate(location)) {
                payload = getLocationAndTimePayload(location);
            }
            // A null or inaccurate location falls back to the time-only header rather than
            // failing.
            result = EitherKt.right(payload == null ? getTimePayload() : payload);
        } catch (Exception e) {
            result = EitherKt.left(AGPSException.FailedToGenerateAGPSPayload.INSTANCE);
        }
        return result;
    }

    private byte[] getLocationAndTimePayload(Location location) {
        float lat = (float) location.getLatitude();
        float lon = (float) location.getLongitude();
        // Altitude is truncated to int and then narrowed to short, so 123.9 m becomes 123.
        short height = (short) (int) location.getAltitude();

        // Layout is latitude 4 bytes, longitude 4, height 2, then the 7-byte time, 17 bytes in
        // all.
        byte[] timePayload = getTimePayload();
        return new Buffer()
            .write(toByteArray(lat))
            .write(toByteArray(lon))
            .write(toByteArray(height))
            .write(timePayload)
            .readByteArray();
    }

    // Year as a little-endian short, the remaining fields as single bytes
    private byte[] getTimePayload() {
        // Uses UTC. Size is 2 + 5 = 7 bytes.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        short year = (short) calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12; March is written as 3.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);

        byte[] yearBytes = toByteArray(year);
        return new Buffer()
            .write(yearBytes)
            .writeByte(month)
            .writeByte(day)
            .writeByte(hour)
            .writeByte(minute)
            .writeByte(second)
            .readByteArray();
    }

    private boolean isAccurate(Location location) {
        // Rejects 0, which Location returns when no accuracy is set; 80.0 passes and 80.1 fails.
        return location.getAccuracy() > 0.0F && location.getAccuracy() <= 80.0F;
    }

    /**
     * Four-byte IEEE 754 float in little-endian order.
     */
    private byte[] toByteArray(float value) {
        return ByteBuffer.allocate(4)
            .order(ByteOrder.LITTLE_ENDIAN)
            .putFloat(value)
            .array();
    }

    /**
     * Two bytes in little-endian order; 300 (0x012C) becomes 0x2C, 0x01.
     */
    private byte[] toByteArray(short value) {
        return ByteBuffer.allocate(2)
            .order(ByteOrder.LITTLE_ENDIAN)
            .putShort(value)
            .array();
    }
}

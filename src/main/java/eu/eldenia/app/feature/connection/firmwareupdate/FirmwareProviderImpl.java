/*
 * Works out which bundled firmware a device model needs and loads it from the app assets. getInfo
 * maps each model to a FirmwareInfo subclass that carries a fixed version constant and a message
 * from the FirmwareMessageProvider. getFileBytes calls getInfo and reads the asset at "firmware/"
 * plus that file name. Both steps run on every call, and nothing is cached.
 */
package eu.eldenia.app.feature.connection.firmwareupdate;

import android.content.Context;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;

import device.DeeperModel;

import logging.Logger;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public final class FirmwareProviderImpl implements FirmwareProvider {
    private final Context context;
    private final FirmwareMessageProvider firmwareMessageProvider;
    private static final String START_FW_VERSION = "0.67";
    private static final String CHIRP_FW_VERSION = "0.74";
    private static final String CHIRP2_FW_VERSION = "0.81";
    /**
     * These strings must stay in "digits.digits" form for FirmwareInfo.getVersionNumber to give a
     * non-zero value.
     */
    private static final String PRO_FW_VERSION = "01.26";
    private static final String PRO2_FW_VERSION = "00.07";
    public static final Companion Companion = new Companion();

    public FirmwareProviderImpl(Context context, FirmwareMessageProvider firmwareMessageProvider) {
        this.context = context;
        this.firmwareMessageProvider = firmwareMessageProvider;
    }

    public static final class Companion {
        private Companion() {
        }
    }

    @Override // eu.eldenia.app.feature.connection.firmwareupdate.FirmwareProvider
    public FirmwareInfo getInfo(DeeperModel deeperModel) {
        switch (deeperModel) {
            case DEEPER_START:
                return new FirmwareInfo.Start(START_FW_VERSION, getUpdateMessage(deeperModel));
            // Pro and Pro Plus share one firmware image.
            case DEEPER_PRO:
            case DEEPER_PRO_PLUS:
                return new FirmwareInfo.Pro(PRO_FW_VERSION, getUpdateMessage(deeperModel));
            case DEEPER_PRO_PLUS_2:
                return new FirmwareInfo.Pro2(PRO2_FW_VERSION, getUpdateMessage(deeperModel));
            case DEEPER_CHIRP:
            case DEEPER_CHIRP_GPS_ONLY:
            case DEEPER_CHIRP_PLUS:
            case DEEPER_CHIRP_TEMPERATURE_ONLY:
                return new FirmwareInfo.Chirp(CHIRP_FW_VERSION, getUpdateMessage(deeperModel));
            case DEEPER_CHIRP2:
            case DEEPER_CHIRP2_GPS_ONLY:
            case DEEPER_CHIRP_PLUS_2:
            case DEEPER_CHIRP2_TEMPERATURE_ONLY:
                return new FirmwareInfo.Chirp2(CHIRP2_FW_VERSION, getUpdateMessage(deeperModel));
            // Models not listed get the shared Null info, with an empty file name and version, and
            // no message is requested for them.
            default:
                return FirmwareInfo.Null.INSTANCE;
        }
    }

    @Override // eu.eldenia.app.feature.connection.firmwareupdate.FirmwareProvider
    public byte[] getFileBytes(DeeperModel deeperModel) {
        try {
            FirmwareInfo info = getInfo(deeperModel);
            // For a Null info the path is just "firmware/". An IOException from opening or reading
            // ends in the empty-array fallback below.
            InputStream open = this.context.getAssets().open("firmware/" + info.getFileName());
            Closeable closeable = open;
            byte[] readBytes;
            try {
                readBytes = ByteStreamsKt.readBytes((InputStream) closeable);
            } catch (Throwable th) {
                CloseableKt.closeFinally(closeable, th);
                throw th;
            }
            CloseableKt.closeFinally(closeable, null);
            return readBytes;
        } catch (IOException e) {
            // The failure is logged and reported as an empty array, so a zero-length result means
            // no firmware could be read.
            Logger.Companion.logException(e, null);
            return new byte[0];
        }
    }

    private final String getUpdateMessage(DeeperModel deeperModel) {
        return this.firmwareMessageProvider.getUpdateMessage(deeperModel);
    }
}

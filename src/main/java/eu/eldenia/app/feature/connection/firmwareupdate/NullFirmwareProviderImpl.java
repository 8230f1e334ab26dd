/*
 * A FirmwareProvider that has no firmware. For any non-null model it returns an empty byte array
 * as the file and FirmwareInfo.Null as the info.
 */
package eu.eldenia.app.feature.connection.firmwareupdate;

import device.DeeperModel;

import kotlin.jvm.internal.Intrinsics;

public final class NullFirmwareProviderImpl implements FirmwareProvider {
    @Override
    public byte[] getFileBytes(DeeperModel deeperModel) {
        Intrinsics.checkNotNullParameter(deeperModel, "deeperModel");
        // A fresh zero-length array is returned on every call.
        return new byte[0];
    }

    @Override
    public FirmwareInfo getInfo(DeeperModel deeperModel) {
        Intrinsics.checkNotNullParameter(deeperModel, "deeperModel");
        return FirmwareInfo.Null.INSTANCE;
    }
}

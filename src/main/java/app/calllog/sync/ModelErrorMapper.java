/*
 * Turns device parameters into a MessageFailure whose text is "Not supported model " followed by
 * the params' string form; mapModel only delegates to unsupportedModel.
 */
package app.calllog.sync;

import app.error2.Failure;

import app.error2.MessageFailure;

public abstract class ModelErrorMapper {

    public static final Failure mapModel(DeviceParams.Params params) {
        return unsupportedModel(params);
    }

    public static final Failure unsupportedModel(DeviceParams.Params params) {
        StringBuilder sb = new StringBuilder();
        sb.append("Not supported model ");
        sb.append(params);
        return new MessageFailure(sb.toString());
    }
}

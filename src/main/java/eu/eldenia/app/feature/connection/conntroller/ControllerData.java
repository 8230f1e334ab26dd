/*
 * Input for Controller.launch. It is either Empty, a shared singleton with no stream, or Data,
 * which wraps an InputStream. The private constructor makes these two nested classes the only
 * subtypes.
 */
package eu.eldenia.app.feature.connection.conntroller;

import java.io.InputStream;

public abstract class ControllerData {
    private ControllerData() {

    }

    public static final class Empty extends ControllerData {
        public static final Empty INSTANCE= new Empty();


        private Empty() {
            super();
        }
    }

    public static final class Data extends ControllerData {
        private final InputStream inputStream;

        public final InputStream getInputStream() {
            return this.inputStream;
        }

        public Data(InputStream inputStream) {
            super();
            this.inputStream = inputStream;
        }
    }

}

/*
 * Holds the sku string of a transaction reply and converts it with kotlinx.serialization. The
 * nested serializer builds a one-element descriptor once, in its static block. deserialize records
 * each property it reads in a bit mask and hands that mask to the marker constructor, which throws
 * a missing-field error when the sku bit is unset. serialize and write$Self both write sku as
 * element 0, and Companion.serializer() returns the shared INSTANCE. equals, hashCode and toString
 * depend only on sku.
 */
package eu.eldenia.features.subscriptions.data.models;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class ProcessTransactionModel {
    private final String sku;

    public static final Companion Companion = new Companion(null);

    @Override
    public String toString() {
        return "ProcessTransactionModel(sku=" + this.sku + ')';
    }

    @Override
    public int hashCode() {
        // Uses only sku's hash, matching equals, which compares sku alone.
        return this.sku.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProcessTransactionModel)) {
            return false;
        }
        // Intrinsics.areEqual is a null-tolerant equals on the two sku strings.
        return Intrinsics.areEqual((Object) this.sku, (Object) ((ProcessTransactionModel) obj).sku);
    }

    public static final class serializer implements GeneratedSerializer<ProcessTransactionModel> {
        /**
         * Assigned in the static block before the descriptor is built, because the descriptor
         * constructor receives this instance.
         */
        public static final serializer INSTANCE;
        public static final SerialDescriptor descriptor;

        @Override
        public KSerializer<?>[] childSerializers() {
            return new KSerializer[]{StringSerializer.INSTANCE};
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        private serializer() {
        }

        static {
            serializer instance = new serializer();
            INSTANCE = instance;
            // The serial name is the fully qualified class name, and the element count 1 must
            // match the single addElement call below.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("eu.eldenia.features.subscriptions.data.models.ProcessTransactionModel", instance, 1);
            // false means not optional, so the constructor's mask check treats sku as required.
            serialDescriptor.addElement("sku", false);
            descriptor = serialDescriptor;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public ProcessTransactionModel deserialize(Decoder decoder) {
            String sku;
            int seen;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(desc);
            // When the format promises every element in declared order, sku is read directly as
            // element 0 and the mask is set straight to 1, without index lookups.
            if (composite.decodeSequentially()) {
                sku = composite.decodeStringElement(desc, 0);
                seen = 1;
            } else {
                String decodedSku = null;
                boolean reading = true;
                // bit mask of the properties read so far
                seen = 0;
                while (reading) {
                    // Each index names the next element present in the input, in whatever order
                    // the format delivers it.
                    int index = composite.decodeElementIndex(desc);
                    // -1 marks the end of the structure
                    if (index == -1) {
                        reading = false;
                    } else if (index != 0) {
                        // Index 0 is the only known element, so any other index, such as 1, aborts
                        // decoding.
                        throw new UnknownFieldException(index);
                    } else {
                        decodedSku = composite.decodeStringElement(desc, 0);
                        seen |= 1;
                    }
                }
                // If sku never appeared, decodedSku is still null and seen is 0, and the
                // constructor then throws rather than keeping null.
                sku = decodedSku;
            }
            // Closes the structure opened above, after the last element has been read and before
            // the object is built.
            composite.endStructure(desc);
            return new ProcessTransactionModel(seen, sku, null);
        }

        @Override
        public void serialize(Encoder encoder, ProcessTransactionModel processTransactionModel) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(processTransactionModel, "value");
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            // Repeats the write$Self steps inline: sku goes out as element 0, then endStructure
            // closes the composite opened above.
            Intrinsics.checkNotNullParameter(processTransactionModel, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(desc, "serialDesc");
            output.encodeStringElement(desc, 0, processTransactionModel.sku);
            output.endStructure(desc);
        }
    }

    // Used by the serializer; fails when the required "sku" property was not read.
    public ProcessTransactionModel(int seen, String sku, SerializationConstructorMarker marker) {
        // Example: with seen 1, 1 & 1 is 1 and construction goes ahead. With seen 0, 0 & 1 is 0,
        // and the exception lists the missing elements found in the descriptor.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, serializer.INSTANCE.getDescriptor());
        }
        this.sku = sku;
    }

    /**
     * Writes only the sku element. It does not begin or end the structure, so the caller must
     * already have opened output with the same descriptor.
     */
    public static final void write$Self(ProcessTransactionModel processTransactionModel, CompositeEncoder output, SerialDescriptor serialDescriptor) {
        Intrinsics.checkNotNullParameter(processTransactionModel, "self");
        Intrinsics.checkNotNullParameter(output, "output");
        Intrinsics.checkNotNullParameter(serialDescriptor, "serialDesc");
        output.encodeStringElement(serialDescriptor, 0, processTransactionModel.sku);
    }

    public static final class Companion {
        private Companion() {
        }

        public final KSerializer<ProcessTransactionModel> serializer() {
            return serializer.INSTANCE;
        }

        /**
         * The marker argument is ignored; the call just reaches the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

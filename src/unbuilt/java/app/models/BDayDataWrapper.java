/*
 * Wraps a list of BDayData entries, taking equality, hash and text from that list alone. It
 * supplies a singleton serializer that writes the list as its one element. The default list is
 * EmptyList.INSTANCE, and serialize compares the current list with it to decide whether the
 * element may be left out.
 */
package app.models;

import app.serial.ArrayListSerializer;
import app.serial.GeneratedSerializer;
import app.serial.PluginGeneratedSerialDescriptor;
import app.serial.core.KSerializer;
import app.serial.descriptors.SerialDescriptor;
import app.serial.encoding.CompositeEncoder;
import app.serial.encoding.Encoder;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class BDayDataWrapper {

    public final List<BDayData> bDays;

    public BDayDataWrapper() {
        // The shared empty list is the default, and it is the same value that serialize compares
        // against.
        this(EmptyList.INSTANCE);
    }

    public BDayDataWrapper(List<BDayData> bDays) {
        this.bDays = bDays;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof BDayDataWrapper)) return false;
        BDayDataWrapper that = (BDayDataWrapper) obj;
        // Two wrappers are equal when their lists hold equal elements in the same order; a null
        // list on this side throws NullPointerException.
        return this.bDays.equals(that.bDays);
    }

    @Override
    public int hashCode() {
        return this.bDays.hashCode();
    }

    @Override
    public String toString() {
        return "BDayDataWrapper(bDays=" + bDays + ")";
    }

    public static final class BDayDataWrapperSerializer implements GeneratedSerializer {
        public static final BDayDataWrapperSerializer INSTANCE = new BDayDataWrapperSerializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor serialDescriptor =
                    new PluginGeneratedSerialDescriptor("com.zalteno.common.models.BDayDataWrapper", INSTANCE, 1);
            serialDescriptor.addElement("bDays");
            descriptor = serialDescriptor;
        }

        // An empty list is written only when the output asks for defaults.
        @Override
        public void serialize(Encoder encoder, Object obj) {
            BDayDataWrapper value = (BDayDataWrapper) obj;
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            // The list's own equals decides, so under the List contract an empty ArrayList also
            // counts as default and is skipped unless defaults are requested.
            if (output.shouldEncodeElementDefault(desc) || !Intrinsics.areEqual(value.bDays, EmptyList.INSTANCE)) {
                BDayData.BDayDataSerializer elementSerializer = BDayData.BDayDataSerializer.INSTANCE;
                output.encodeSerializableElement(desc, 0, new ArrayListSerializer<>(), value.bDays);
            }
            output.endStructure(desc);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // There is one child serializer, matching the single bDays element at index 0.
            KSerializer[] serializers = new KSerializer[1];
            BDayData.BDayDataSerializer elementSerializer = BDayData.BDayDataSerializer.INSTANCE;
            serializers[0] = new ArrayListSerializer<>();
            return serializers;
        }

        @Override
        public void typeParametersSerializers() {
        }
    }

}

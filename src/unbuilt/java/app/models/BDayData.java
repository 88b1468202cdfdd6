/*
 * Models an entry made of a name, a day-and-month date and a picture URL, with value equality. It
 * pairs this with a singleton serializer that writes the three fields as indexed elements of one
 * structure. The serializer's descriptor is built once in a static block and shared by every call.
 * The values set by the no-argument constructor are the defaults that serialize compares each
 * field against.
 */
package app.models;

import app.serial.GeneratedSerializer;
import app.serial.PluginGeneratedSerialDescriptor;
import app.serial.StringSerializer;
import app.serial.core.KSerializer;
import app.serial.descriptors.SerialDescriptor;
import app.serial.encoding.CompositeEncoder;
import app.serial.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

public final class BDayData {

    public final String name;
    public final SimpleDate date;
    public final String profilePicUrl;

    public BDayData() {
        // Defaults are an empty name, day 0 month 0 and an empty URL.
        this("", new SimpleDate(0, 0), "");
    }

    public BDayData(String name, SimpleDate date, String profilePicUrl) {
        this.name = name;
        this.date = date;
        this.profilePicUrl = profilePicUrl;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof BDayData)) return false;
        BDayData that = (BDayData) obj;
        // Fields are compared with equals, so a null name, date or URL on this side throws
        // NullPointerException.
        return this.name.equals(that.name) &&
                this.date.equals(that.date) &&
                this.profilePicUrl.equals(that.profilePicUrl);
    }

    @Override
    public int hashCode() {
        // Mixes the three hashes with multiplier 31; hashes 1, 2 and 3 give 31 * (31 * 1 + 2) + 3
        // = 1026.
        return (31 * (31 * this.name.hashCode() + this.date.hashCode())) + this.profilePicUrl.hashCode();
    }

    @Override
    public String toString() {
        return "BDayData(name=" + name + ", date=" + date + ", profilePicUrl=" + profilePicUrl + ")";
    }

    public static final class BDayDataSerializer implements GeneratedSerializer {
        public static final BDayDataSerializer INSTANCE = new BDayDataSerializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor serialDescriptor =
                    new PluginGeneratedSerialDescriptor("com.zalteno.common.models.BDayData", INSTANCE, 3);
            // Elements are added as name, date, profilePicUrl, which is the order of indices 0, 1
            // and 2 used in serialize and childSerializers.
            serialDescriptor.addElement("name");
            serialDescriptor.addElement("date");
            serialDescriptor.addElement("profilePicUrl");
            descriptor = serialDescriptor;
        }

        // Fields equal to their defaults are written only when the output asks for defaults.
        @Override
        public void serialize(Encoder encoder, Object obj) {
            BDayData value = (BDayData) obj;
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            // Each field is checked on its own: with name "" and a date of day 5 month 3, only the
            // date is written unless defaults are requested.
            if (output.shouldEncodeElementDefault(desc) || !Intrinsics.areEqual(value.name, "")) {
                output.encodeStringElement(desc, 0, value.name);
            }
            if (output.shouldEncodeElementDefault(desc) || !Intrinsics.areEqual(value.date, new SimpleDate(0, 0))) {
                // The nested date serializer then drops a zero day or month by the same rule.
                output.encodeSerializableElement(desc, 1, SimpleDate.SimpleDateSerializer.INSTANCE, value.date);
            }
            if (output.shouldEncodeElementDefault(desc) || !Intrinsics.areEqual(value.profilePicUrl, "")) {
                output.encodeStringElement(desc, 2, value.profilePicUrl);
            }
            output.endStructure(desc);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            KSerializer[] serializers = new KSerializer[3];
            serializers[0] = StringSerializer.INSTANCE;
            serializers[1] = SimpleDate.SimpleDateSerializer.INSTANCE;
            serializers[2] = StringSerializer.INSTANCE;
            return serializers;
        }

        @Override
        public void typeParametersSerializers() {
        }
    }
}

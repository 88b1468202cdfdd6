/*
 * Holds a day and a month as plain ints with value equality, and provides a singleton serializer
 * that writes them as two int elements. Zero is the default for both fields. The serializer leaves
 * out any zero field unless the output requests defaults, so for day 0 and month 0 neither element
 * is written.
 */
package app.models;

import app.serial.GeneratedSerializer;
import app.serial.IntSerializer;
import app.serial.PluginGeneratedSerialDescriptor;
import app.serial.core.KSerializer;
import app.serial.descriptors.SerialDescriptor;
import app.serial.encoding.CompositeEncoder;
import app.serial.encoding.Encoder;

public final class SimpleDate {

    public final int day;
    public final int month;

    public SimpleDate() {
        // Day 0 and month 0 form the default, the same pair BDayData uses for its default date.
        this(0, 0);
    }

    public SimpleDate(int day, int month) {
        this.day = day;
        this.month = month;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SimpleDate)) return false;
        SimpleDate that = (SimpleDate) obj;
        return this.day == that.day &&
                this.month == that.month;
    }

    @Override
    public int hashCode() {
        // Computes 31 times day plus month; day 5 and month 3 give 158. Different pairs can
        // collide, for example (0, 31) and (1, 0) both give 31.
        return 31 * this.day + this.month;
    }

    @Override
    public String toString() {
        return "Date(day=" + day + ", month=" + month + ")";
    }

    public static final class SimpleDateSerializer implements GeneratedSerializer {
        public static final SimpleDateSerializer INSTANCE = new SimpleDateSerializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor serialDescriptor =
                    new PluginGeneratedSerialDescriptor("com.zalteno.common.models.Date", INSTANCE, 2);
            // Elements are added as day then month, matching indices 0 and 1 in serialize.
            serialDescriptor.addElement("day");
            serialDescriptor.addElement("month");
            descriptor = serialDescriptor;
        }

        // Zero values are written only when the output asks for defaults.
        @Override
        public void serialize(Encoder encoder, Object obj) {
            SimpleDate value = (SimpleDate) obj;
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            // Each field is tested against 0 separately; for day 0 and month 4, only the month is
            // written unless defaults are requested.
            if (output.shouldEncodeElementDefault(desc) || value.day != 0) {
                output.encodeIntElement(desc, 0, value.day);
            }
            if (output.shouldEncodeElementDefault(desc) || value.month != 0) {
                output.encodeIntElement(desc, 1, value.month);
            }
            output.endStructure(desc);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            KSerializer[] serializers = new KSerializer[2];
            serializers[0] = IntSerializer.INSTANCE;
            serializers[1] = IntSerializer.INSTANCE;
            return serializers;
        }

        @Override
        public void typeParametersSerializers() {
        }
    }
}

/*
 * Singleton serializer for Int values, described by a primitive descriptor named kotlin.Int and
 * written through encodeInt.
 */
package app.serial;

import descriptors.BasicKind;
import descriptors.Descriptor;

import encoding.ValueEncoder;

import kotlin.jvm.internal.Intrinsics;

import serialization.Serializer;

public final class IntSerializer implements Serializer {
    public static final IntSerializer INSTANCE = new IntSerializer();
    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Int", BasicKind.IntKind.INSTANCE);

    @Override
    public final Descriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object obj) {
        // The value is unboxed before the encoder check, so a non-Number throws
        // ClassCastException; any Number is narrowed by intValue, for example 3.9 becomes 3.
        int intValue = ((Number) obj).intValue();
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        encoder.encodeInt(intValue);
    }
}

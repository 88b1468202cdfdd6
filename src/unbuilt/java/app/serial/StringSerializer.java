/*
 * Singleton serializer that writes a String through encodeString, described by a primitive
 * descriptor named kotlin.String.
 */
package app.serial;

import descriptors.BasicKind;
import descriptors.Descriptor;

import encoding.ValueEncoder;

import kotlin.jvm.internal.Intrinsics;

import serialization.Serializer;

public final class StringSerializer implements Serializer {
    public static final StringSerializer INSTANCE = new StringSerializer();
    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.String", BasicKind.StringKind.INSTANCE);

    @Override
    public final Descriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object obj) {
        // The cast runs before the checks, so a non-String throws ClassCastException, while a null
        // value passes the cast and is rejected by checkNotNullParameter under the name value.
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(str, "value");
        encoder.encodeString(str);
    }
}

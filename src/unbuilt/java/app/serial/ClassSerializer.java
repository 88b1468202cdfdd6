/*
 * Polymorphic serializer base: subclasses name the base type through getKClass. serialize writes a
 * two-element structure holding the concrete type's serial name and then the value, encoded by the
 * serializer that HtmlUtils.resolveSerializer picks for it.
 */
package app.serial;

import app.util.HtmlUtils;

import descriptors.Descriptor;

import encoding.StructureEncoder;
import encoding.ValueEncoder;

import kotlin.jvm.internal.Intrinsics;

import serialization.EncodingStrategy;
import serialization.Serializer;

import util.label.Labeled;

public abstract class ClassSerializer<T> implements Serializer<T> {
    public abstract Labeled<T> getKClass();

    @Override
    public final void serialize(ValueEncoder encoder, T value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        EncodingStrategy resolveSerializer = HtmlUtils.resolveSerializer(this, encoder, value);
        Descriptor descriptor = getDescriptor();
        StructureEncoder structureEncoder = encoder.beginStructure(descriptor);
        // Element 0 is the concrete type's name, element 1 the value itself
        structureEncoder.encodeStringElement(getDescriptor(), 0, resolveSerializer.getDescriptor().getSerialName());
        structureEncoder.encodeSerializableElement(getDescriptor(), 1, resolveSerializer, value);
        // Closes the structure with the descriptor read before beginStructure, matching the open
        // call.
        structureEncoder.endStructure(descriptor);
    }
}

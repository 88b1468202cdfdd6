/*
 * Base for collection serializers whose element serializer is the BDayData companion, whatever
 * Element is; the int constructor argument is ignored. serialize casts itself to
 * ArrayListSerializer to take that class's descriptor for the collection.
 */
package app.serial;

import app.models.BDayData;

import encoding.StructureEncoder;
import encoding.ValueEncoder;

import kotlin.jvm.internal.Intrinsics;

import serialization.Serializer;

import java.util.Iterator;

public abstract class CollectionSerializer<Element, Collection, Builder> implements Serializer<Object> {
    public final Serializer<Element> elementSerializer;

    public CollectionSerializer(int i) {
        BDayData.Companion companion = BDayData.Companion.instance;
        this.elementSerializer = (Serializer<Element>) companion;
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        java.util.Collection collection = (java.util.Collection) value;
        Intrinsics.checkNotNullParameter(collection, "<this>");
        int size = collection.size();
        ArrayListSerializer arrayListSerializer = (ArrayListSerializer) this;
        ArrayListDescriptor arrayListDescriptor = arrayListSerializer.descriptor;
        StructureEncoder structureEncoder = encoder.beginCollection(arrayListDescriptor);
        Iterator it = collection.iterator();
        // The loop runs size() times, read once before iterating, and pulls one element per index,
        // so index i is the element's position in iteration order; an empty collection opens and
        // closes a structure with no elements.
        for (int i = 0; i < size; i++) {
            structureEncoder.encodeSerializableElement(arrayListSerializer.descriptor, i, this.elementSerializer, it.next());
        }
        structureEncoder.endStructure(arrayListDescriptor);
    }
}

/*
 * Serializer for lists of BDayData entries: its descriptor wraps the BDayData descriptor, and the
 * inherited serialize writes each element with the element serializer that CollectionSerializer
 * fixes.
 */
package app.serial;

import app.models.BDayData;

import descriptors.Descriptor;

import java.util.ArrayList;
import java.util.List;

public final class ArrayListSerializer<E> extends CollectionSerializer<Object, List<Object>, ArrayList<Object>> {
    public final ArrayListDescriptor descriptor = new ArrayListDescriptor(BDayData.Companion.descriptor);

    public ArrayListSerializer() {
        super(0);
    }

    @Override
    public final Descriptor getDescriptor() {
        return this.descriptor;
    }
}

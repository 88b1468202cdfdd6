/*
 * Descriptor for a single primitive value such as kotlin.Int or kotlin.String. It holds a name and
 * a kind, has zero elements, is never nullable and carries no annotations. Element lookups throw
 * IllegalStateException for any index, which matches the element count of 0.
 */
package app.serial;

import collections.EmptyItemList;

import descriptors.BasicKind;
import descriptors.Descriptor;
import descriptors.Kind;

import text.LogBuilderUtils;

import kotlin.jvm.internal.Intrinsics;

import java.lang.annotation.Annotation;
import java.util.List;

public final class PrimitiveDescriptor implements Descriptor {
    public final BasicKind kind;
    public final String serialName;

    public PrimitiveDescriptor(String serialName, BasicKind kind) {
        // Only kind is null-checked; serialName is stored as given.
        Intrinsics.checkNotNullParameter(kind, "kind");
        this.serialName = serialName;
        this.kind = kind;
    }

    @Override
    public final int getElementsCount() {
        return 0;
    }

    @Override
    public final String getSerialName() {
        return this.serialName;
    }

    @Override
    public final Kind getKind() {
        return this.kind;
    }

    @Override
    public final String getElementName(int i) {
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override
    public final Descriptor getElementDescriptor(int i) {
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override
    public final boolean isNullable() {
        return false;
    }

    @Override
    public final List<Annotation> getAnnotations() {
        return EmptyItemList.INSTANCE;
    }

    @Override
    public final String toString() {
        // No equals or hashCode is defined, so two descriptors with the same name and kind stay
        // distinct objects.
        StringBuilder builder = LogBuilderUtils.newBuilder("PrimitiveDescriptor(");
        builder.append(this.serialName);
        builder.append(')');
        return builder.toString();
    }
}

/*
 * Descriptor with a null serial name that prints as null?.
 */
package app.serial;

import descriptors.Descriptor;
import descriptors.Kind;

import kotlin.jvm.internal.Intrinsics;

import java.lang.annotation.Annotation;
import java.util.List;

public final class NullDescriptor implements Descriptor {
    @Override
    public final String getSerialName() {
        return null;
    }

    @Override
    public final Kind getKind() {
        throw null;
    }

    @Override
    public final int getElementsCount() {
        throw null;
    }

    @Override
    public final String getElementName(int i) {
        throw null;
    }

    @Override
    public final boolean isNullable() {
        throw null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NullDescriptor)) {
            return false;
        }
        ((NullDescriptor) obj).getClass();
        // Both arguments are null, so areEqual returns true: the same instance or any other
        // NullDescriptor compares equal, and any other object does not.
        if (!Intrinsics.areEqual((Object) null, (Object) null)) {
            return false;
        }
        return true;
    }

    @Override
    public final Descriptor getElementDescriptor(int i) {
        throw null;
    }

    @Override
    public final List<Annotation> getAnnotations() {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }

    @Override
    public final String toString() {
        return "null?";
    }
}

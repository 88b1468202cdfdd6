/*
 * List-shaped descriptor that passes its element descriptor to ListLikeDescriptor and reports
 * kotlin.collections.ArrayList as the serial name encoders see.
 */
package app.serial;

import descriptors.Descriptor;

import kotlin.jvm.internal.Intrinsics;

public final class ArrayListDescriptor extends ListLikeDescriptor {
    public ArrayListDescriptor(Descriptor elementDesc) {
        super(elementDesc);
        Intrinsics.checkNotNullParameter(elementDesc, "elementDesc");
    }

    @Override
    public final String getSerialName() {
        return "kotlin.collections.ArrayList";
    }
}

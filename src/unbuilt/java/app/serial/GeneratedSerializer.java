/*
 * Serializer that can also report its child element serializers and has an initialize step.
 */
package app.serial;

import serialization.Serializer;

public interface GeneratedSerializer<T> extends Serializer<T> {
    Serializer<?>[] getChildSerializers();

    void initialize();
}

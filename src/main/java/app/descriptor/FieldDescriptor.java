/*
 * Holds a field's name with a map of properties keyed by class, and gives value equality: two
 * descriptors match when both the name and the property map are equal. The of factory builds one
 * whose property map is the shared, immutable empty map.
 */
package app.descriptor;

import java.util.Collections;
import java.util.Map;

/**
 * Describes a field by its name and a map of properties keyed by their class.
 */
public final class FieldDescriptor {

    public final String name;
    public final Map<Class<?>, Object> properties;

    public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof FieldDescriptor)) return false;
        FieldDescriptor that = (FieldDescriptor) obj;
        return this.name.equals(that.name) && this.properties.equals(that.properties);
    }

    @Override
    public int hashCode() {
        return 31 * this.name.hashCode() + this.properties.hashCode();
    }

    @Override
    public String toString() {
        // Only the property values are printed, so the class keys never appear in the text.
        return "FieldDescriptor{" +
                "name=" + name +
                ", properties=" + properties.values() +
                "}";
    }

}

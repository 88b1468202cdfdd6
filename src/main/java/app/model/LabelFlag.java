/*
 * Pairs a label with an on/off flag, immutable and Serializable so it can be stored or passed
 * along.
 */
package app.model;

import java.io.Serializable;

public final class LabelFlag implements Serializable {
    public final String label;
    public final boolean enabled;

    public LabelFlag(String label, boolean enabled) {
        this.label = label;
        this.enabled = enabled;
    }
}

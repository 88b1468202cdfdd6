package tracing;

import android.os.Trace;

/**
 * Wraps the factory of a named component so that creating its instance shows up as a trace section.
 */
public final class TracedComponent implements s6.d {
    public final String traceName;
    public final s6.a_2 delegate;

    public TracedComponent(String traceName, s6.a_2 component) {
        this.traceName = traceName;
        this.delegate = component;
    }

    @Override // s6.d
    public final Object c(s6.u_2 componentContainer) {
        String traceName = this.traceName;
        s6.a_2 component = this.delegate;
        try {
            // The section is ended in finally, so a factory that throws still closes it and leaves
            // later sections balanced.
            Trace.beginSection(traceName);
            return component.f.c(componentContainer);
        } finally {
            Trace.endSection();
        }
    }
}

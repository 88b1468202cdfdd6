/*
 * Passes every component of a registrar through, wrapping the factory of each named one so that
 * creating it is traced under its name.
 */
package tracing;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

public final class TracingRegistrar implements s6.e_2 {
    @Override // s6.e_2
    public final List<s6.a_2<?>> a(ComponentRegistrar componentRegistrar) {
        ArrayList components = new ArrayList();
        for (s6.a_2<?> component : componentRegistrar.getComponents()) {
            String name = component.a;
            // Unnamed components are added unchanged. A named one is rebuilt with every field
            // copied except f, which becomes a TracedComponent that holds the old component and
            // calls its f, so the wrapper never calls itself.
            if (name != null) {
                // Same component, only its factory is wrapped in a trace section.
                component = new s6.a_2(name, component.b, component.c, component.d, component.e, new TracedComponent(name, component), component.g);
            }
            components.add(component);
        }
        return components;
    }
}

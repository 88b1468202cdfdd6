package app.suppression;

import java.lang.reflect.Method;

import strategy.DefaultSuppressionStrategy;
import strategy.SuppressionStrategy;

public class ThrowableSuppressor {
    public SuppressionStrategy createStrategy() {
        return new DefaultSuppressionStrategy();
    }

    /**
     * Attaches exception to cause as suppressed when the platform has addSuppressed. Otherwise
     * this does nothing.
     */
    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            Method addSuppressedMethod = SuppressedMethodLookup.addSuppressedMethod;
            if (addSuppressedMethod != null) {
                addSuppressedMethod.invoke(cause, exception);
            }
        } catch (Throwable thrown) {
            // Failures from the reflective call are rethrown as they are, without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics erase the cast, so checked throwables get past the compiler's checks.
        throw (T) thrown;
    }

    /**
     * Looks up Throwable.addSuppressed(Throwable) once via reflection;
     * the field is null when the method is not available.
     */
    public static final class SuppressedMethodLookup {
        public static final Method addSuppressedMethod;

        static {
            // getMethods lists only public methods, including inherited ones.
            Method[] methods = Throwable.class.getMethods();
            Method candidate = null;
            for (Method method : methods) {
                if (method.getName().equals("addSuppressed")) {
                    Class<?>[] parameterTypes = method.getParameterTypes();
                    // Only the one-argument Throwable overload is accepted; the first match wins.
                    if (parameterTypes.length == 1 && parameterTypes[0] == Throwable.class) {
                        candidate = method;
                        break;
                    }
                }
            }
            addSuppressedMethod = candidate;

            // getSuppressed is searched for as well, but the result is not kept.
            int index = 0;
            while (index < methods.length && !methods[index].getName().equals("getSuppressed")) {
                index++;
            }
        }
    }
}

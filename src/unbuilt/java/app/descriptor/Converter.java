package app.descriptor;

/**
 * A {@link ValueConverter} whose context is a {@link RestoreDataViewModel}.
 *
 * @param <T> the type of value this converter handles
 */
public interface Converter<T> extends
        ValueConverter<T, RestoreDataViewModel> {

}

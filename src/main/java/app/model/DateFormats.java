/*
 * Builds the list of date parsers once and lazily, from the patterns stored under
 * PrefKey.DATE_FORMATS. getDateFormats triggers the build on its first call and returns that same
 * list afterwards.
 */
package app.model;

import java.util.Collections;

import kotlin.jvm.functions.Function0;

import kotlin.Lazy;
import kotlin.LazyKt;

import prefs.PrefKey;

import kotlin.jvm.internal.Lambda;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class DateFormats {

    public static final Lazy lazyDateFormats;

    static {
        DateFormatsFactory factory = DateFormatsFactory.INSTANCE;
        lazyDateFormats = LazyKt.lazy(factory);
    }


    public static final List<SimpleDateFormat> getDateFormats() {
        return (List) DateFormats.lazyDateFormats.getValue();
    }


    public static final class DateFormatsFactory extends Lambda implements Function0 {

        public static final DateFormatsFactory INSTANCE = new DateFormatsFactory();

        public DateFormatsFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            final ArrayList formats = new ArrayList();
            // An unset preference falls back to an empty list, which gives no formats. Patterns
            // changed later are not picked up, because the lazy value is kept.
            final Iterator iterator = ((List) PrefKey.DATE_FORMATS.get(Collections.emptyList())).iterator();
            while (iterator.hasNext()) {
                // Locale.UK fixes the month and weekday names used in parsing, whatever the device
                // locale. An invalid pattern throws IllegalArgumentException out of getValue.
                formats.add(new SimpleDateFormat((String) iterator.next(), Locale.UK));
            }

            return formats;
        }


    }
}

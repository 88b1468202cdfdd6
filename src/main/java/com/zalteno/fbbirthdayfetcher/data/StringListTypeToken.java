package com.zalteno.fbbirthdayfetcher.data;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * This [TypeToken] captures the specific [List<String>] type information at compile time.
 *
 * It does this by:
 * 1. Creating an anonymous subclass of [TypeToken] (the `object :` part).
 * 2. This subclass *inherently* stores the generic type `List<String>` because TypeToken is designed
 *    to do this through its internal workings when subclassed in this way.
 */
public final class StringListTypeToken extends TypeToken<List<? extends String>> {
}

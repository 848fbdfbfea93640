package com.utils;

/**
 * Preference keys shared by more than one accessor.
 */
final class PrefKeys {
    static final String firstTimeKey = "FIRST_TIME";
}

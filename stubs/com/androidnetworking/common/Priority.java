package com.androidnetworking.common;

/**
 * Stand-in for Fast Android Networking's request priority (not served).
 */
public enum Priority {
    HIGH
}

package com.utils;

/**
 * Receives a server answer as JSON text.
 */
public interface StringCallback {
	void onResult(String result);
}

package com.zaltevia.core;

/**
 * Marker interface for callbacks
 */
public interface Callback {
}

package com.app.core.init;

/**
 * Marks a service that the application sets up at start.
 */
public interface Initializable {
}

/*
 * Single-method action contract whose execute takes no arguments and returns nothing.
 */
package com.zaltevia.core.screens;

public interface Task {

    void execute();
}

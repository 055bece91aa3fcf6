/*
 * Declares an empty abstract class that cannot be instantiated directly and gives subclasses only
 * the shared type.
 */
package com.cyvera.radio.view;

public abstract class BaseHolder {
}

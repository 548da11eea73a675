/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.jnibridge;

public class NativeBridge {
}

/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.nativebridge;

public class NativeBridge {
}

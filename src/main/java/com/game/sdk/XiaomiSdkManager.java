/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.game.sdk;

public class XiaomiSdkManager {
}

/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.pay.plugin;

public class PayDialogPlugin {
}

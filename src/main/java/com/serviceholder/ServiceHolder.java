/*
 * A class with no fields or methods, holding no state or behaviour.
 */
package com.serviceholder;

public class ServiceHolder {
}

/*
 * A class with no fields or methods, holding no state or behaviour.
 */
package com.realname;

public class RealNameVerifier {
}

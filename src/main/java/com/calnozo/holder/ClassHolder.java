/*
 * Holds a public Class array that starts empty, with length zero.
 */
package com.calnozo.holder;

public class ClassHolder {

    public Class[] clzz = new Class[0];
}

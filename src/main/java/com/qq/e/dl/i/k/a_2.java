package com.qq.e.dl.i.k;

/** The base of the node attributes a node type reads from its template. */
public class a_2 {
}

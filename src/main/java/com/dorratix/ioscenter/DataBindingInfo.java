/*
 * An empty public class with no fields, methods or constructors.
 */
package com.dorratix.ioscenter;

public class DataBindingInfo {
}

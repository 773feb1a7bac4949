/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.syvetor.drama.main;

public class MainPlaceholder {
}

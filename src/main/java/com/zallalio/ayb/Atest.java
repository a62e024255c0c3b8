/*
 * Public class with no fields, methods or constructors of its own.
 */
package com.zallalio.ayb;

public class Atest{
}

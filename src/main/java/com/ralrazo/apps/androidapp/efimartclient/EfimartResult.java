/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.ralrazo.apps.androidapp.efimartclient;

public class EfimartResult {
}

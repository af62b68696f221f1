/*
 * Holds the backend address, and tests overwrite baseUrl at run time.
 */
package com.ralrazo.apps.androidapp;

public class Settings {
    /** The backend; by default the stand-in on this machine. */
    public static String baseUrl = "http://localhost:8080";
}

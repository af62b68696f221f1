/*
 * Gives the whole app one fixed pool of four threads, and tasks beyond four wait in its unbounded
 * queue.
 */
package com.ralrazo.apps.androidapp;

import android.app.Application;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

/** Screens run their network requests on its pool. */
public class RalrazoApplication extends Application {
    public final ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) Executors.newFixedThreadPool(4);
}

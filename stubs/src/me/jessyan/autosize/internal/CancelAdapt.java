/*
 * Stand-in for AndroidAutoSize's CancelAdapt (not served): marks a screen that is not scaled.
 */
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}

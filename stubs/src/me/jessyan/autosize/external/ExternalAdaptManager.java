/*
 * Stand-in for AndroidAutoSize's ExternalAdaptManager (not served): the outside screens that are
 * not scaled.
 */
package me.jessyan.autosize.external;

import java.util.ArrayList;
import java.util.List;

public class ExternalAdaptManager {
    private final List<String> cancelled = new ArrayList<>();

    public synchronized ExternalAdaptManager addCancelAdaptOfActivity(Class<?> targetClass) {
        if (!cancelled.contains(targetClass.getName())) cancelled.add(targetClass.getName());
        return this;
    }
}

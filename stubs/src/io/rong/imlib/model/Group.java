/*
 * Stand-in for RongCloud IMLib's Group (a cloud IM service that can't be had here): a group's id
 * and name, as the backend returns them.
 */
package io.rong.imlib.model;

public class Group {
    private String id;
    private String name;

    public Group(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

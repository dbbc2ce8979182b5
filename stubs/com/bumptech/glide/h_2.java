// Stand-in for com.bumptech.glide.Priority (renamed com.bumptech.glide.h_2).
package com.bumptech.glide;

public enum h_2 {
    IMMEDIATE, HIGH, NORMAL, LOW;

    public Priority priority() {
        return Priority.valueOf(name());
    }

    public static h_2 of(Priority priority) {
        return valueOf(priority.name());
    }
}

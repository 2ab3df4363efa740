/*
 * Back-press hook; returning true lets the host's default back handling run.
 */
package com.welnetix.gallery.ui;

public interface IOBackPress {
    boolean onBackPress();
}

package com.talmeria.edgebrowser.l;

/**
 * Told once a shortcut's icon has been saved.
 */
public interface ShortcutChangeListener {
    void onShortcutChanged();
}

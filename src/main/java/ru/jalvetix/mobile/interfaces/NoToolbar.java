/*
 * Lets an implementer hand out the Toolbar it owns.
 */
package ru.jalvetix.mobile.interfaces;

import androidx.appcompat.widget.Toolbar;

public interface NoToolbar {
    Toolbar getToolbar();
}

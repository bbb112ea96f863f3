/*
 * Callbacks for a newly available app version and for showing its release notes.
 */
package ru.jalvetix.mobile.interfaces;

import java.util.ArrayList;

import ru.jalvetix.mobile.domain.entities.ReleaseNote;

public interface VersionChecker {

    void onNewVersionAvailable();

    void showWhatNew(ArrayList<ReleaseNote> releaseNotes);
}

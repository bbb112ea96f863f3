/*
 * A dialog click listener whose onClick does nothing, whatever the dialog or button.
 */
package app.tagmanager.core.runtime.impl;

import android.content.DialogInterface;

public final class NoopDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}

package sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DialogStateReciever extends BroadcastReceiver
{
    public Bradetro bradetro;

    public DialogStateReciever(Bradetro bradetro)
    {
        this.bradetro = bradetro;
    }

    /**
     * <p>Creates a receiver without a bound {@link Bradetro} instance.</p>
     */
    public DialogStateReciever()
    {
        // do nothing
    }


    /**
     * <p>Starts the notification dialog server of the bound {@link Bradetro} instance.</p>
     *
     * @param context Context in which the receiver is running.
     * @param intent The received broadcast.
     */
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Bradetro.init sends ACTION_DIALOG_STATE_RECIEVE addressed to this class. The call starts
        // the notification service only if it is currently bound.
        if (bradetro != null)
        {
            bradetro.startNotifDialogServer();
        }
    }
}

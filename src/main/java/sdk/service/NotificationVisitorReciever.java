/*
 * Receives broadcasts that carry a command string and a Serializable parameter, and dispatches
 * each handled command to the matching INotificationDialogHandler method. The parameter is cast to
 * the model type that command carries. The ACTION, COMMAND and PARAM constants are the keys
 * NotificationVisitorService.sendBroadcast uses to build those intents. A TException during
 * dispatch is passed to the handler's onError.
 */
package sdk.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.Serializable;

import org.apache.thrift.TException;

import sdk.Bradetro;
import sdk.handler.INotificationDialogHandler;
import sdk.models.LTDialogState;
import sdk.models.LTFileMessage;
import sdk.models.LTHoldMessage;
import sdk.models.LTTextMessage;
import sdk.models.LTTypingMessage;

public class NotificationVisitorReciever extends BroadcastReceiver {

	/**
	 * The action string is this class's fully qualified name, which the service uses as the intent
	 * action.
	 */
	public static final String ACTION = NotificationVisitorReciever.class
			.getName();
	public static final String COMMAND = "sdk.service.NotificationVisitorReciever.Command";
	public static final String PARAM = "sdk.service.NotificationVisitorReciever.Param";

	public INotificationDialogHandler mHandler;
	public Bradetro mBradetro;

	/**
	 * This constructor leaves mHandler and mBradetro null; commands that reach the handler need
	 * the two-argument constructor.
	 */
	public NotificationVisitorReciever() {
	}

	public NotificationVisitorReciever(Bradetro bradetro,
			INotificationDialogHandler handler) {
		super();
		mHandler = handler;
		mBradetro = bradetro;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		String action = intent.getStringExtra(COMMAND);
		Serializable param = intent.getSerializableExtra(PARAM);

		Log.d("double", "Notification visitor receiver  action " + action
				+ ", param " + param);

		try {
			// Intents without a command string are only logged; this check also keeps a null out
			// of the string switch, which would throw.
			if (action != null) {
				call(action, param);
			}
		} catch (TException e) {
			mHandler.onError(e.getMessage());
		}
	}

	private void call(String action, Serializable param) throws TException {

		// Unrecognised commands match no case and do nothing. Each cast assumes the sender put the
		// matching model type under PARAM; otherwise a ClassCastException is thrown.
		switch (action) {
		// The queue variant is the one that reaches the handler's receiveTextMessage; plain
		// receiveTextMessage below only logs.
		case "receiveQueueTextMessage":
			mHandler.receiveTextMessage((LTTextMessage) param);
			break;
		// Offline messages, confirmations and ban are accepted but take no action.
		case "receiveOfflineMessage":
			break;
		case "confirmTextMessage":
			break;
		case "receiveFileMessage":
			mHandler.receiveFileMessage((LTFileMessage) param);
			break;
		case "receiveHoldMessage":
			mHandler.receiveHoldMessage((LTHoldMessage) param);
			break;
		case "receiveTextMessage":
			Log.d("tag", "receive text message");
			break;
		case "receiveTypingMessage":
			mHandler.receiveTypingMessage((LTTypingMessage) param);
			break;
		case "ban":
			break;
		case "updateDialogState":
			Log.d("close", "NotificationVisitorReceiver ");
			mHandler.updateDialogState((LTDialogState) param);
			break;
		}
	}
}

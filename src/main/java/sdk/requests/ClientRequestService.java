/*
 * Runs parcelled requests on the IntentService worker thread, one intent at a time, and reports
 * back through the ResultReceiver that buildIntent put in the same intent. Each request is rebuilt
 * from the intent, executed, and asked to save its result into a Bundle. The service then answers
 * with RESULT_OK, or with RESULT_ERR and the message under KEY_ERR_MSG when a RequestException
 * occurs.
 */
package sdk.requests;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import java.io.Serializable;

import sdk.Bradetro;
import sdk.models.LTDialogState;

/**
 * Сервис для выполения запросов
 * 
 * 
 */
public class ClientRequestService extends IntentService {

	/**
	 * These extra keys are shared with AClientRequest.buildIntent, and both sides must use the
	 * same strings.
	 */
	public final static String RECIEVER_PARAM = "nit.bradetro.mymodule.sdk.async.extra.RECIEVER";
	public final static String REQUEST_PARAM = "nit.bradetro.mymodule.sdk.async.extra.REQUEST";


	public ClientRequestService() {
		super("ClientRequestService");
	}

	@Override
	public void onHandleIntent(Intent intent) {
		if (intent != null) {

			ResultReceiver receiver = intent.getParcelableExtra(RECIEVER_PARAM);
			Bundle result = new Bundle();

			try {
				// getParcelableExtra rebuilds a new request through its CREATOR, so results must
				// go back in the Bundle rather than on this object.
				AClientRequest currentRequest = (AClientRequest) intent
						.getParcelableExtra(REQUEST_PARAM);
				currentRequest.request();
				currentRequest.saveResult(result);
				Serializable obj = result.getSerializable(AClientRequest.KEY_RESULT_OBJECT);
				
				// Dialog-state results are also broadcast with ACTION_DIALOG_STATE_RECIEVE under
				// the extra state, before the receiver is answered.
				if (obj != null){
					if (obj instanceof LTDialogState){
						Intent i = new Intent(Bradetro.ACTION_DIALOG_STATE_RECIEVE);
						i.putExtra("state", obj);
						 getApplicationContext().sendBroadcast(i);
					}
				} 			
				receiver.send(AClientRequest.RESULT_OK, result);			
			} catch (RequestException e) {
				// request() throws before saveResult runs, so on failure the Bundle carries only
				// the message, which may itself be null.
				result.putString(AClientRequest.KEY_ERR_MSG, e.getMessage());
				receiver.send(AClientRequest.RESULT_ERR, result);
			}
			
		}
	}
	
         
}

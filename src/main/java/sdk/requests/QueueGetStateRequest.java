/*
 * Asks the queue service for the current dialog state of a token, keeps it in result, and passes
 * it through a Bundle to the inherited handler. Only token and url are parceled.
 */
package sdk.requests;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import bradetro.queue_service.DialogState;

import org.apache.thrift.TException;

public class QueueGetStateRequest extends AClientRequest{

	public DialogState result;
	public String token;
	public String url;
	
	public QueueGetStateRequest(String url, String token) {
		super();
		this.token = token;
		this.url = url;
	}

	@Override
	public void saveResult(Bundle bundle) {
		
		// DialogState is put directly; this compiles because Thrift-generated structs are
		// Serializable, unlike the List used by the history request.
		bundle.putSerializable(KEY_RESULT_OBJECT, result); 
	}

	@Override
	public void onReceiveResult(Bundle bundle) {
		
		mHandler.onResultRecieved(bundle.get(KEY_RESULT_OBJECT));
	}

	@Override
	public void request() throws RequestException{

		try {
			// A new queue client is built for the URL on every call.
			result = ClientFabric.buildQueueClient(url).getState(token);
		} catch (TException e) {
			throw new RequestException(e.getMessage());
		}

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		
		// The order token then url must mirror the Parcel constructor.
		out.writeString(token);
		out.writeString(url);
	}
	
	public static final Parcelable.Creator<QueueGetStateRequest> CREATOR = new Parcelable.Creator() {
		
		public QueueGetStateRequest createFromParcel(Parcel in) {
			return new QueueGetStateRequest(in);
		}
		public QueueGetStateRequest[] newArray(int size) {
			return new QueueGetStateRequest[size];
		}
	};
	
	public QueueGetStateRequest(Parcel in) {
		
		token = in.readString();
		url = in.readString();
	}
}

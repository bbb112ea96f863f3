/*
 * Sends one message with attributes to the queue service for a token and keeps the service's
 * SendMessageResponse as result, which is stored in a Bundle and forwarded to the inherited
 * handler. The attributes cross a Parcel in SDK model form, as a Serializable LTMessageAttributes.
 * They are converted to the Thrift MessageAttributes only inside request().
 */
package sdk.requests;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import bradetro.queue_service.MessageAttributes;
import bradetro.queue_service.SendMessageResponse;

import org.apache.thrift.TException;

import sdk.models.LTMessageAttributes;

public class QueueSendMessageRequest extends AClientRequest {
	public SendMessageResponse result;

	public String token;
	public LTMessageAttributes messageAttributes;
	public String url;

	public QueueSendMessageRequest(String url, String token, LTMessageAttributes messageAttributes) {
		super();
		this.token = token;
		this.messageAttributes = messageAttributes;
		this.url = url;
	}

	@Override
	public void saveResult(Bundle bundle) {

		bundle.putSerializable(KEY_RESULT_OBJECT, result);
	}

	@Override
	public void onReceiveResult(Bundle bundle) {

		mHandler.onResultRecieved(bundle.get(KEY_RESULT_OBJECT));
	}

	@Override
	public void request() throws RequestException {

		try {
			// The conversion happens at call time, so the parceled form stays the SDK model and
			// the Thrift type is never written to a Parcel.
			MessageAttributes ma = messageAttributes.getMessageAttributes();
			result = ClientFabric.buildQueueClient(url).sendMessage(token, ma);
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

		out.writeString(token);
		// The order token, attributes, url must match the Parcel constructor. The cast there
		// assumes an LTMessageAttributes was written in this slot.
		out.writeSerializable(messageAttributes);
		out.writeString(url);
	}

	public static final Parcelable.Creator<QueueSendMessageRequest> CREATOR = new Parcelable.Creator() {

		public Object createFromParcel(Parcel in) {
			return new QueueSendMessageRequest(in);
		}

		public Object[] newArray(int size) {
			return new QueueSendMessageRequest[size];
		}
	};

	public QueueSendMessageRequest(Parcel in) {

		token = in.readString();
		// readSerializable returns Object, so the cast fails with ClassCastException if the slot
		// holds another type.
		messageAttributes = (LTMessageAttributes) in.readSerializable();
		url = in.readString();
	}
}

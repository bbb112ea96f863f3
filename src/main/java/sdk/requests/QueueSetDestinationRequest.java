/*
 * Tells the queue service the destination for a token's dialog together with a visibility flag,
 * and produces no result. saveResult and onReceiveResult are empty, so this request stores nothing
 * and never calls the handler. The destination and dialog attributes cross a Parcel as
 * serializable SDK models and become Thrift values only inside request().
 */
package sdk.requests;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import bradetro.queue_service.DialogAttributes;

import org.apache.thrift.TException;

import sdk.models.LTDestination;
import sdk.models.LTDialogAttributes;

public class QueueSetDestinationRequest extends AClientRequest {

	public String token;
	public LTDestination destination;
	public LTDialogAttributes dialogAttrs;
	public String url;

	public QueueSetDestinationRequest(String url, String token, LTDestination destination,
			LTDialogAttributes dialogAttrs) {
		super();
		this.token = token;
		this.destination = destination;
		this.url = url;
		this.dialogAttrs = dialogAttrs;
	}

	/**
	 * Empty because setDestination returns nothing to keep.
	 */
	@Override
	public void saveResult(Bundle bundle) {

	}

	@Override
	public void onReceiveResult(Bundle bundle) {

	}

	@Override
	public void request() throws RequestException {

		try {
			// A fresh Thrift DialogAttributes is built on each call, and only its visible flag is
			// set from the model; its other fields keep their defaults.
			DialogAttributes da = new DialogAttributes();
			da.setVisible(dialogAttrs.getDialogAttributes());
			ClientFabric.buildQueueClient(url).setDestination(token, destination.getDestination(), da);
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

		// The write order token, destination, url, dialogAttrs differs from the constructor's
		// argument order; the Parcel constructor reads in this same order.
		out.writeString(token);
		out.writeSerializable(destination);
		out.writeString(url);
		out.writeSerializable(dialogAttrs);
	}

	public static final Parcelable.Creator<QueueSetDestinationRequest> CREATOR = new Parcelable.Creator() {

		public Object createFromParcel(Parcel in) {
			return new QueueSetDestinationRequest(in);
		}

		public Object[] newArray(int size) {
			return new QueueSetDestinationRequest[size];
		}
	};

	public QueueSetDestinationRequest(Parcel in) {

		token = in.readString();
		destination = (LTDestination) in.readSerializable();
		url = in.readString();
		dialogAttrs = (LTDialogAttributes) in.readSerializable();
	}
}

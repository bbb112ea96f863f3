/*
 * Asks the dialog service to connect to a department with the given dialog attributes, then
 * converts the returned state into an LTDialogState through LTModelProcessor. The converted state
 * is saved in the Bundle, broadcast by ClientRequestService because of its type, and delivered to
 * the handler. DialogDepartmentRequest1 makes the same call but keeps the unconverted state.
 */
package sdk.requests;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import bradetro.dialog.Dialog;
import bradetro.dialog.DialogAttributes;

import org.apache.thrift.TException;

import sdk.models.LTDialogState;
import sdk.models.LTModelProcessor;

/**
 * Запрос на подключение к отделу с преобразованием состояния диалога
 */
public class DialogDepartmentRequest extends AClientRequest {

	/**
	 * The department and attributes are sent as given, and nulls round-trip through the parcel as
	 * null.
	 */
	public String mDepartment;
	public DialogAttributes mAttrs;
	public LTDialogState mResult;
	public String mUrl;

	public DialogDepartmentRequest(String department, DialogAttributes attrs,
			String url) {
		super();
		this.mDepartment = department;
		this.mAttrs = attrs;
		this.mUrl = url;
	}

	@Override
	public void onReceiveResult(Bundle resultData) {
		mHandler.onResultRecieved(resultData
				.getSerializable(KEY_RESULT_OBJECT));
	}

	@Override
	public int describeContents() {

		return 0;
	}

	/**
	 * The department string goes through writeSerializable rather than writeString, so the
	 * constructor must read it back with readSerializable and a String cast. The order is
	 * department, attributes, then url.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int i) {

		parcel.writeSerializable(mDepartment);
		parcel.writeSerializable(mAttrs);
		parcel.writeString(mUrl);

	}

	public DialogDepartmentRequest(Parcel in) {
		this.mDepartment = (String) in.readSerializable();
		this.mAttrs = (DialogAttributes) in.readSerializable();
		this.mUrl = in.readString();
	}

	public static final Parcelable.Creator<DialogDepartmentRequest> CREATOR = new Parcelable.Creator<DialogDepartmentRequest>() {
		public DialogDepartmentRequest createFromParcel(Parcel in) {
			return new DialogDepartmentRequest(in);
		}

		public DialogDepartmentRequest[] newArray(int size) {
			return new DialogDepartmentRequest[size];
		}
	};

	@Override
	public void request() throws RequestException {
		Dialog.Client client;
		try {
			client = ClientFabric.buildDialogClient(mUrl);
			// The conversion happens in the service before saveResult, so handlers and broadcast
			// receivers get the LTDialogState rather than the Thrift DialogState.
			mResult = LTModelProcessor.process(client.requestDepartment(mDepartment, mAttrs));
		} catch (TException e) {
			throw new RequestException(e.getMessage());
		}

	}

	@Override
	public void saveResult(Bundle b) {
		b.putSerializable(KEY_RESULT_OBJECT, mResult);
	}

}

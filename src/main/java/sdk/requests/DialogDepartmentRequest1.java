/*
 * Makes the same department request to the dialog service as DialogDepartmentRequest, but stores
 * the DialogState exactly as the Thrift client returns it, with no LTModelProcessor step. The
 * state travels back in the Bundle under KEY_RESULT_OBJECT and reaches the handler through
 * onReceiveResult.
 */
package sdk.requests;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import bradetro.dialog.Dialog;
import bradetro.dialog.DialogAttributes;
import bradetro.dialog_state.DialogState;

import org.apache.thrift.TException;

/**
 * Запрос на подключение чата
 *
 */
public class DialogDepartmentRequest1 extends AClientRequest {

	/**
	 * @param department
	 * @param attrs
	 * @param url
	 */
	public DialogDepartmentRequest1(String department, DialogAttributes attrs,
			String url) {
		super();
		this.mDepartment = department;
		this.mAttrs = attrs;
		this.mUrl = url;
	}

	public String mDepartment;
	public DialogAttributes mAttrs;
	/**
	 * Holds the Thrift DialogState as returned; the service's broadcast applies only to
	 * LTDialogState results.
	 */
	public DialogState mResult;
	public String mUrl;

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
	 * Same layout as DialogDepartmentRequest: the department and attributes as Serializable, then
	 * url. The read order in the constructor must match.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int i) {

		parcel.writeSerializable(mDepartment);
		parcel.writeSerializable(mAttrs);
		parcel.writeString(mUrl);

	}

	public DialogDepartmentRequest1(Parcel in) {
		this.mDepartment = (String) in.readSerializable();
		this.mAttrs = (DialogAttributes) in.readSerializable();
		this.mUrl = in.readString();
	}

	public static final Parcelable.Creator<DialogDepartmentRequest1> CREATOR = new Parcelable.Creator<DialogDepartmentRequest1>() {
		public DialogDepartmentRequest1 createFromParcel(Parcel in) {
			return new DialogDepartmentRequest1(in);
		}

		public DialogDepartmentRequest1[] newArray(int size) {
			return new DialogDepartmentRequest1[size];
		}
	};

	@Override
	public void request() throws RequestException {
		Dialog.Client client;
		try {
			// A null mUrl falls back to DIALOG_URL and reuses the cached client if it was built
			// for that address.
			client = ClientFabric.buildDialogClient(mUrl);
			mResult = client.requestDepartment(mDepartment, mAttrs);
		} catch (TException e) {
			throw new RequestException(e.getMessage());
		}

	}

	@Override
	public void saveResult(Bundle b) {
		// putSerializable accepts this because DialogState is Serializable, and a null state is
		// stored as null.
		b.putSerializable(KEY_RESULT_OBJECT, mResult);
	}

}

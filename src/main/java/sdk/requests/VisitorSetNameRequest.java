/*
 * Sets the visitor's name through a visitor client built for the URL. The call returns nothing, so
 * no result is saved and onReceiveResult reports null to the handler. Only the name and URL are
 * parceled.
 */
package sdk.requests;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.apache.thrift.TException;

public class VisitorSetNameRequest extends AClientRequest {

	public String mName;
	public String mUrl;

	/**
	 * The argument order is name then url, the reverse of the queue requests, which take the url
	 * first.
	 */
	public VisitorSetNameRequest(String name, String url) {
		mName = name;
		mUrl = url;
	}

	@Override
	public void saveResult(Bundle bundle) {

	}

	@Override
	public void onReceiveResult(Bundle bundle) {
		// It always passes null, because saveResult stores nothing in the Bundle.
		mHandler.onResultRecieved(null);
	}

	@Override
	public void request() throws RequestException {
		try {
			ClientFabric.buildVisitorClient(mUrl).setName(mName);
		} catch (TException e) {
			throw new RequestException(e.getMessage());
		}

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order mName then mUrl must match the Parcel constructor.
		dest.writeString(mName);
		dest.writeString(mUrl);
	}

	public static final Parcelable.Creator<VisitorSetNameRequest> CREATOR = new Parcelable.Creator() {
		public Object createFromParcel(Parcel in) {
			return new VisitorSetNameRequest(in);
		}

		public Object[] newArray(int size) {
			return new VisitorSetNameRequest[size];
		}
	};

	public VisitorSetNameRequest(Parcel in) {
		mName = in.readString();
		mUrl = in.readString();
	}
}

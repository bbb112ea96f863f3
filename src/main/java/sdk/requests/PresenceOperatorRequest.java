/*
 * Fetches employees filtered by a status string from the presence client at the stored URL and
 * passes them through LTModelProcessor.processEmployeeFromNative, keeping an ArrayList of
 * LTEmployee. saveResult() puts the list into a Bundle under KEY_RESULT_OBJECT, and
 * onReceiveResult() passes it out to mHandler. Only status and URL cross a Parcel.
 */
package sdk.requests;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.apache.thrift.TException;

import sdk.models.LTEmployee;
import sdk.models.LTModelProcessor;

public class PresenceOperatorRequest extends AClientRequest {

    public String mStatus;
    public String mUrl;

    /**
     * Null until request() succeeds, and always null in a copy rebuilt from a Parcel.
     */
    public ArrayList<LTEmployee> mResult;

    public PresenceOperatorRequest(String status, String url) {
        mStatus = status;
        mUrl = url;
    }

    @Override
    public void onReceiveResult(Bundle data) {
        mHandler.onResultRecieved(data.get(KEY_RESULT_OBJECT));
    }

    @Override
    public void saveResult(Bundle data) {
        data.putSerializable(KEY_RESULT_OBJECT, mResult);
    }

    @Override
    public void request() throws RequestException {
        try {
            // The raw cast needs an ArrayList from the processor; another List type raises
            // ClassCastException, which the TException handler does not catch.
            mResult = (ArrayList) LTModelProcessor.processEmployeeFromNative(ClientFabric.buildPresenceClient(mUrl)
                    .getEmployees(mStatus));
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
        dest.writeString(mStatus);
        dest.writeString(mUrl);
    }

    public static final Parcelable.Creator<PresenceOperatorRequest> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new PresenceOperatorRequest(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new PresenceOperatorRequest[size];
        }
    };

    public PresenceOperatorRequest(Parcel in) {
        mStatus = in.readString();
        mUrl = in.readString();
    }

}

/*
 * Fetches departments filtered by a status string from the presence client at the stored URL,
 * passes the list through LTModelProcessor.processDepartmentFromNative and keeps it as an
 * ArrayList of LTDepartment. saveResult() copies the list into a Bundle under KEY_RESULT_OBJECT
 * and onReceiveResult() gives the stored object to mHandler, so request() has to run first for a
 * non-null result. Status and URL are parceled in that order.
 */
package sdk.requests;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.apache.thrift.TException;

import sdk.models.LTDepartment;
import sdk.models.LTModelProcessor;

public class PresenceDepartmentRequest extends AClientRequest {

    public String mStatus;
    public String mUrl;

    public ArrayList<LTDepartment> mResult;

    public PresenceDepartmentRequest(String status, String url) {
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
            // The raw ArrayList cast succeeds only when the processor returns an ArrayList; any
            // other List throws ClassCastException here, which the TException handler does not
            // catch.
            mResult = (ArrayList) LTModelProcessor.processDepartmentFromNative(ClientFabric.buildPresenceClient(mUrl)
                    .getDepartments(mStatus));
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

    public static final Parcelable.Creator<PresenceDepartmentRequest> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new PresenceDepartmentRequest(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new PresenceDepartmentRequest[size];
        }
    };

    public PresenceDepartmentRequest(Parcel in) {
        mStatus = in.readString();
        mUrl = in.readString();
    }

}

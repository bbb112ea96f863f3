/*
 * Looks up one employee by id on the presence client at the stored URL and keeps the raw Employee
 * reply without processing. request() sets mResult, saveResult() writes it to a Bundle under
 * KEY_RESULT_OBJECT, and onReceiveResult() passes the stored object to mHandler. The id and URL
 * are parceled but the result is not, so a rebuilt request must call request() again.
 */
package sdk.requests;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import bradetro.employee.Employee;

import org.apache.thrift.TException;

public class PresenceOperatorByIdRequest extends AClientRequest {
    public String operatorId;
    public String mUrl;

    /**
     * Null until getEmployee returns; a TException leaves it at its prior value.
     */
    public Employee mResult;

    public PresenceOperatorByIdRequest(String id, String url) {
        operatorId = id;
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
            mResult = ClientFabric.buildPresenceClient(mUrl).getEmployee(operatorId);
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
        dest.writeString(operatorId);
        dest.writeString(mUrl);
    }

    public static final Parcelable.Creator<PresenceOperatorByIdRequest> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new PresenceOperatorByIdRequest(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new PresenceOperatorByIdRequest[size];
        }
    };

    public PresenceOperatorByIdRequest(Parcel in) {
        // Reads the id then the URL, matching writeToParcel().
        operatorId = in.readString();
        mUrl = in.readString();
    }
}

/*
 * Lists the employees of one department: request() asks the presence client at the stored URL for
 * employees by the department's departmentId and runs the list through
 * LTModelProcessor.processEmployeeFromNative. The resulting list is stored in mResult, copied into
 * a Bundle by saveResult() under KEY_RESULT_OBJECT and handed to mHandler by onReceiveResult().
 * The department and URL are the parceled state.
 */
package sdk.requests;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.apache.thrift.TException;

import sdk.models.LTDepartment;
import sdk.models.LTEmployee;
import sdk.models.LTModelProcessor;

public class PresenceDepartmentOperatorRequest extends AClientRequest {

    public LTDepartment mDepartment;
    public String mUrl;

    public ArrayList<LTEmployee> mResult;

    public PresenceDepartmentOperatorRequest(LTDepartment department, String url) {
        mDepartment = department;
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
            // mDepartment must be non-null, or reading departmentId throws NullPointerException
            // before any call; the raw cast needs the processor to return an ArrayList, and any
            // other List type throws ClassCastException.
            mResult = (ArrayList) LTModelProcessor.processEmployeeFromNative(ClientFabric.buildPresenceClient(mUrl)
                    .getDepartmentEmployees(mDepartment.departmentId));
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
        dest.writeSerializable(mDepartment);
        dest.writeString(mUrl);
    }

    public static final Parcelable.Creator<PresenceDepartmentOperatorRequest> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new PresenceDepartmentOperatorRequest(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new PresenceDepartmentOperatorRequest[size];
        }
    };

    public PresenceDepartmentOperatorRequest(Parcel in) {
        // Department is read before URL, in the order they were written.
        mDepartment = (LTDepartment) in.readSerializable();
        mUrl = in.readString();
    }

}

/*
 * Fetches the current dialog state from the dialog client at the stored URL and keeps the raw
 * DialogState without passing it through LTModelProcessor. request() sets mResult, saveResult()
 * writes it to a Bundle under KEY_RESULT_OBJECT, and onReceiveResult() passes whatever object is
 * stored at that key to mHandler. The URL is the only field parceled.
 */
package sdk.requests;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import bradetro.dialog_state.DialogState;

import org.apache.thrift.TException;

public class DialogStateRequest extends AClientRequest {

    public String mUrl;

    public DialogState mResult;

    public DialogStateRequest(String url) {
        mUrl = url;
    }

    @Override
    public void onReceiveResult(Bundle data) {
        // Bundle.get returns the stored object untyped, so a null or missing entry reaches the
        // handler as null.
        mHandler.onResultRecieved(data.get(KEY_RESULT_OBJECT));
    }

    @Override
    public void saveResult(Bundle data) {
        data.putSerializable(KEY_RESULT_OBJECT, mResult);
    }

    @Override
    public void request() throws RequestException {
        try {
            mResult = ClientFabric.buildDialogClient(mUrl).getState();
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
        dest.writeString(mUrl);
    }

    public static final Parcelable.Creator<DialogStateRequest> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new DialogStateRequest(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new DialogStateRequest[size];
        }
    };

    public DialogStateRequest(Parcel in) {
        mUrl = in.readString();
    }

}

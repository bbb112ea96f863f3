/*
 * Sends dialog attributes to the dialog service at the stored URL through request(), passes the
 * reply through LTModelProcessor.process and keeps it as an LTDialogState. The result moves on
 * through a Bundle: saveResult() stores it under KEY_RESULT_OBJECT and onReceiveResult() hands the
 * value at that key to mHandler. The Parcel form holds only the attributes and the URL.
 */
package sdk.requests;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import bradetro.dialog.DialogAttributes;

import org.apache.thrift.TException;

import sdk.models.LTDialogState;
import sdk.models.LTModelProcessor;

public class DialogRequest extends AClientRequest {

    public DialogAttributes mAttrs;
    public String mUrl;

    /**
     * Stays null until request() returns, so saving it earlier puts null in the Bundle.
     */
    public LTDialogState mResult;

    public DialogRequest(DialogAttributes attrs, String url) {
        mAttrs = attrs;
        mUrl = url;
    }

    @Override
    public void onReceiveResult(Bundle data) {
        mHandler.onResultRecieved(data.getSerializable(KEY_RESULT_OBJECT));
    }

    @Override
    public void saveResult(Bundle data) {
        data.putSerializable(KEY_RESULT_OBJECT, mResult);
    }

    @Override
    public void request() throws RequestException {
        try {
            mResult = LTModelProcessor.process(ClientFabric.buildDialogClient(mUrl).request(mAttrs));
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
        dest.writeSerializable(mAttrs);
        dest.writeString(mUrl);
    }

    public static final Parcelable.Creator<DialogRequest> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new DialogRequest(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new DialogRequest[size];
        }
    };

    /**
     * Reads attributes then URL, the same order writeToParcel() wrote them.
     */
    public DialogRequest(Parcel in) {
        mAttrs = (DialogAttributes) in.readSerializable();
        mUrl = in.readString();
    }

}

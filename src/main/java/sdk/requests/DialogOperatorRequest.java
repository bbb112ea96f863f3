/*
 * Asks the dialog service at the stored URL for an employee, sending the operator string and
 * dialog attributes, and keeps the reply from LTModelProcessor.process as an LTDialogState.
 * request() fills mResult. saveResult() then copies it into a Bundle under KEY_RESULT_OBJECT, and
 * onReceiveResult() reads that key back for mHandler, so calling saveResult() before a successful
 * request() stores null. Only the three inputs travel through a Parcel; the result does not.
 */
package sdk.requests;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import bradetro.dialog.DialogAttributes;

import org.apache.thrift.TException;

import sdk.models.LTDialogState;
import sdk.models.LTModelProcessor;

public class DialogOperatorRequest extends AClientRequest {

    public String mOperator;
    public DialogAttributes mAttrs;
    public String mUrl;

    /**
     * Null until request() succeeds, and always null in a copy rebuilt from a Parcel.
     */
    public LTDialogState mResult;

    public DialogOperatorRequest(String operator, DialogAttributes attrs,
            String url) {
        mOperator = operator;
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
            // A new dialog client is built from mUrl on every call.
            mResult = LTModelProcessor.process(ClientFabric.buildDialogClient(mUrl)
                    .requestEmployee(mOperator, mAttrs));
        } catch (TException e) {
            // Only the Thrift message text is carried into the RequestException, and mResult keeps
            // its previous value.
            throw new RequestException(e.getMessage());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(mOperator);
        dest.writeSerializable(mAttrs);
        dest.writeString(mUrl);
    }

    public static final Parcelable.Creator<DialogOperatorRequest> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new DialogOperatorRequest(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new DialogOperatorRequest[size];
        }
    };

    /**
     * Reads operator, attributes, then URL, the same order writeToParcel() writes them.
     */
    public DialogOperatorRequest(Parcel in) {
        mOperator = (String) in.readSerializable();
        mAttrs = (DialogAttributes) in.readSerializable();
        mUrl = in.readString();
    }

}

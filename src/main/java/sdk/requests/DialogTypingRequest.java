/*
 * Reports a typing event: request() passes the stored LTTypingMessage through
 * LTModelProcessor.process and hands it to the dialog client's typing call at the stored URL. The
 * call returns nothing to keep, so saveResult() writes nothing and onReceiveResult() always gives
 * mHandler null, which only signals that the call finished. The message and URL are the parceled
 * state.
 */
package sdk.requests;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.apache.thrift.TException;

import sdk.models.LTModelProcessor;
import sdk.models.LTTypingMessage;

public class DialogTypingRequest extends AClientRequest {
    public LTTypingMessage mTypingMsg;
    public String mUrl;

    public DialogTypingRequest(LTTypingMessage message, String url) {
        mTypingMsg = message;
        mUrl = url;
    }

    @Override
    public void onReceiveResult(Bundle data) {
        // The Bundle is ignored, because saveResult() stored nothing in it.
        mHandler.onResultRecieved(null);
    }

    @Override
    public void saveResult(Bundle data) {

    }

    @Override
    public void request() throws RequestException {
        try {
            ClientFabric.buildDialogClient(mUrl).typing(LTModelProcessor.process(mTypingMsg));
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
        dest.writeSerializable(mTypingMsg);
        dest.writeString(mUrl);
    }

    public static final Parcelable.Creator<DialogTypingRequest> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new DialogTypingRequest(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new DialogTypingRequest[size];
        }
    };

    public DialogTypingRequest(Parcel in) {
        // Reads the message then the URL, matching the order writeToParcel() wrote them.
        mTypingMsg = (LTTypingMessage) in.readSerializable();
        mUrl = in.readString();
    }
}

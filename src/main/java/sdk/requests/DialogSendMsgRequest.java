/*
 * Sends one text message through the dialog client built from the stored URL and keeps the
 * processed reply as an LTTextMessage. After request() fills result, saveResult() puts it in a
 * Bundle under KEY_RESULT_OBJECT and onReceiveResult() passes that entry to mHandler. Only the
 * message and URL are parceled, so a rebuilt request has no result until request() runs again.
 */
package sdk.requests;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.apache.thrift.TException;

import sdk.models.LTModelProcessor;
import sdk.models.LTTextMessage;

public class DialogSendMsgRequest extends AClientRequest {
    public String msg, mUrl;
	/**
	 * Set only when sendTextMessage returns without a TException, and null before that.
	 */
	public LTTextMessage result;

    public DialogSendMsgRequest(String msg, String url) {
        this.msg = msg;
        this.mUrl = url;
    }

    @Override
    public void onReceiveResult(Bundle data) {
        mHandler.onResultRecieved(data.getSerializable(KEY_RESULT_OBJECT));
    }

    @Override
    public void saveResult(Bundle data) {
        data.putSerializable(KEY_RESULT_OBJECT, result);
    }

    @Override
    public void request() throws RequestException {
        try {
            result = LTModelProcessor.process(ClientFabric.buildDialogClient(mUrl).sendTextMessage(msg));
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
        dest.writeString(msg);
        dest.writeString(mUrl);
    }

    public static final Parcelable.Creator<DialogSendMsgRequest> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new DialogSendMsgRequest(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new DialogSendMsgRequest[size];
        }
    };

    /**
     * Reads message then URL, matching writeToParcel(); swapping the reads would send the URL as
     * the message text.
     */
    public DialogSendMsgRequest(Parcel in) {
        this.msg = in.readString();
        this.mUrl = in.readString();
    }
}

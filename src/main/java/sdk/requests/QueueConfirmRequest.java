/*
 * Confirms a queue message: request() calls confirmMessage with the stored token and message id on
 * the queue client built from the stored URL. Nothing comes back, so saveResult() stores nothing
 * and onReceiveResult() does not call mHandler at all. The three strings are parceled in the order
 * token, URL, message id.
 */
package sdk.requests;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.apache.thrift.TException;

public class QueueConfirmRequest extends AClientRequest {

    public String token;
    public String messageId;
    public String url;

    /**
     * The arguments come in the order URL, token, message id, unlike the order of the fields and
     * the Parcel.
     */
    public QueueConfirmRequest(String url, String token, String messageId) {
        this.token = token;
        this.url = url;
        this.messageId = messageId;
    }

    @Override
    public void onReceiveResult(Bundle data) {

    }

    @Override
    public void saveResult(Bundle data) {

    }

    @Override
    public void request() throws RequestException {
        try {
            ClientFabric.buildQueueClient(url).confirmMessage(token, messageId);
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
        dest.writeString(token);
        dest.writeString(url);
        dest.writeString(messageId);
    }

    public static final Parcelable.Creator<QueueConfirmRequest> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new QueueConfirmRequest(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new QueueConfirmRequest[size];
        }
    };

    public QueueConfirmRequest(Parcel in) {
        // Reads in the order writeToParcel() wrote them: token, URL, message id.
        token = in.readString();
        url = in.readString();
        messageId = in.readString();
    }

}

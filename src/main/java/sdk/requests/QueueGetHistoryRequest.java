/*
 * Fetches a page of queue message history (token, offset, limit) from the queue service at a URL,
 * as a parcelable request. request() makes the remote getHistory call and stores the list in
 * result. saveResult wraps that list in a Bundle, and onReceiveResult hands the bundled value to
 * the inherited handler. Only the four inputs cross a Parcel, so result is null after unparceling
 * until request() runs.
 */
package sdk.requests;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import bradetro.queue_service.Message;

import org.apache.thrift.TException;

import sdk.models.LTSerializableHolder;

public class QueueGetHistoryRequest extends AClientRequest {
    public List<Message> result;

    public String token;
    public String url;

    public long offset;
    public long limit;

    public QueueGetHistoryRequest(String url, String token, long offset, long limit) {
        super();
        this.token = token;
        this.url = url;
        this.offset = offset;
        this.limit = limit;
    }

    @Override
    public void saveResult(Bundle bundle) {
        // The list is wrapped in a holder because putSerializable needs a Serializable, and the
        // List interface is not one.
        LTSerializableHolder holder = new LTSerializableHolder();
        holder.setSerializable(result);

        bundle.putSerializable(KEY_RESULT_OBJECT, holder);
    }

    @Override
    public void onReceiveResult(Bundle bundle) {
        // The handler receives whatever was stored under the key, which here is the holder and not
        // the bare list.
        mHandler.onResultRecieved(bundle.get(KEY_RESULT_OBJECT));
    }

    @Override
    public void request() throws RequestException {
        try {
            // Thrift failures are rethrown as RequestException built from the message alone, so
            // the original exception is not passed on.
            result = ClientFabric.buildQueueClient(url).getHistory(token, offset, limit);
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
        // The write order token, url, offset, limit must match the read order in the Parcel
        // constructor; result is not written.
        dest.writeString(token);
        dest.writeString(url);
        dest.writeLong(offset);
        dest.writeLong(limit);
    }

    public static final Parcelable.Creator<QueueGetHistoryRequest> CREATOR = new Parcelable.Creator() {
        public Object createFromParcel(Parcel in) {
            return new QueueGetHistoryRequest(in);
        }

        public Object[] newArray(int size) {
            return new QueueGetHistoryRequest[size];
        }
    };

    public QueueGetHistoryRequest(Parcel in) {
        token = in.readString();
        url = in.readString();
        offset = in.readLong();
        limit = in.readLong();
    }

}

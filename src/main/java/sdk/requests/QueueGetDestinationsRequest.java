/*
 * Fetches the destination list for a token from the queue client at the stored URL and keeps it as
 * an ArrayList of Destination. request() fills result, saveResult() puts the list into a Bundle
 * under KEY_RESULT_OBJECT, and onReceiveResult() hands the stored object to mHandler. URL and
 * token are parceled in that order; the list is not, so a rebuilt request starts with null.
 */
package sdk.requests;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import bradetro.queue_service.Destination;

import org.apache.thrift.TException;

public class QueueGetDestinationsRequest extends AClientRequest {

    public String mUrl;
    public String mToken;

    /**
     * Null until request() succeeds; a TException leaves it unchanged.
     */
    public ArrayList<Destination> result;

    /**
     * The parameters come as URL then token, the same order the Parcel uses.
     */
    public QueueGetDestinationsRequest(String url, String token) {
        mUrl = url;
        mToken = token;
    }

    @Override
    public void onReceiveResult(Bundle data) {
        mHandler.onResultRecieved(data.get(KEY_RESULT_OBJECT));
    }

    @Override
    public void saveResult(Bundle data) {
        data.putSerializable(KEY_RESULT_OBJECT, result);
    }

    @Override
    public void request() throws RequestException {
        try {
            // The unchecked cast needs the client to return an ArrayList; another List type throws
            // ClassCastException.
            result = (ArrayList<Destination>) ClientFabric.buildQueueClient(mUrl).getDestinations(mToken);
        } catch (TException e) {
            // Only the message text is carried into the RequestException.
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
        dest.writeString(mToken);
    }

    public static final Parcelable.Creator<QueueGetDestinationsRequest> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new QueueGetDestinationsRequest(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new QueueGetDestinationsRequest[size];
        }
    };

    public QueueGetDestinationsRequest(Parcel in) {
        mUrl = in.readString();
        mToken = in.readString();
    }

}

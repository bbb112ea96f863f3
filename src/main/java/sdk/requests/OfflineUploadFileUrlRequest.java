/*
 * Asks the dialog client at the stored URL for a file upload URL string. request() stores it in
 * result, saveResult() puts it in a Bundle as a String under KEY_RESULT_OBJECT, and
 * onReceiveResult() reads it back with getSerializable, which works because String is
 * Serializable. Only the service URL is parceled.
 */
package sdk.requests;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.apache.thrift.TException;

public class OfflineUploadFileUrlRequest extends AClientRequest {

    /**
     * url is the service address; result is the returned upload URL, null until request()
     * succeeds.
     */
    public String url, result;

    public OfflineUploadFileUrlRequest(String url) {
        this.url = url;
    }

    @Override
    public void onReceiveResult(Bundle data) {
        mHandler.onResultRecieved(data.getSerializable(KEY_RESULT_OBJECT));
    }

    @Override
    public void saveResult(Bundle data) {
        data.putString(KEY_RESULT_OBJECT, result);
    }

    @Override
    public void request() throws RequestException {
        try {
            // A fresh client is built for each call.
            result = ClientFabric.buildDialogClient(url).getFileUploadUrl();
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
        dest.writeString(url);
    }

    public static final Parcelable.Creator<OfflineUploadFileUrlRequest> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new OfflineUploadFileUrlRequest(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new OfflineUploadFileUrlRequest[size];
        }
    };

    public OfflineUploadFileUrlRequest(Parcel in) {
        this.url = in.readString();
    }
}

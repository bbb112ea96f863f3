/*
 * Sends a vote: request() passes the stored LTVoteType through LTModelProcessor.process and calls
 * vote on the dialog client built from the stored URL. No reply is kept, so saveResult() is empty
 * and onReceiveResult() always hands mHandler null as a completion signal. The vote and URL are
 * written to and read from a Parcel in the same order.
 */
package sdk.requests;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.apache.thrift.TException;

import sdk.models.LTModelProcessor;
import sdk.models.LTVoteType;

public class DialogVoteRequest extends AClientRequest {
    public LTVoteType mVote;
    public String mUrl;

    public DialogVoteRequest(LTVoteType vote, String url) {
        mVote = vote;
        mUrl = url;
    }

    @Override
    public void onReceiveResult(Bundle data) {
        mHandler.onResultRecieved(null);
    }

    @Override
    public void saveResult(Bundle data) {

    }

    @Override
    public void request() throws RequestException {
        try {
            // A TException thrown in this statement becomes a RequestException with the same
            // message.
            ClientFabric.buildDialogClient(mUrl).vote(LTModelProcessor.process(mVote));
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
        dest.writeSerializable(mVote);
        dest.writeString(mUrl);
    }

    public static final Parcelable.Creator<DialogVoteRequest> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new DialogVoteRequest(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new DialogVoteRequest[size];
        }
    };

    public DialogVoteRequest(Parcel in) {
        mVote = (LTVoteType) in.readSerializable();
        mUrl = in.readString();
    }
}

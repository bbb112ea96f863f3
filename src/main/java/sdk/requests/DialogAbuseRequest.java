/*
 * Sends an Abuse report through the dialog service and reports only success or failure, because no
 * result is saved. It is parcelled into an intent, run by ClientRequestService on a rebuilt copy,
 * and answered through the result receiver.
 */
package sdk.requests;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import bradetro.abuse.Abuse;
import bradetro.dialog.Dialog;

import org.apache.thrift.TException;

/**
 * Запрос на отправку жалобы
 *
 */
public class DialogAbuseRequest extends AClientRequest {
	
	public DialogAbuseRequest(Abuse abuse, String url) {
		super();
		this.mAbuse = abuse;
		this.mUrl = url;
	}
	
	/**
	 * Carried through the parcel with writeSerializable, so Abuse has to be Serializable.
	 */
	public Abuse mAbuse;
	public String mUrl;
	/**
	 * saveResult stores nothing, so on success the handler receives null.
	 */
	@Override
	public void onReceiveResult(Bundle resultData) {
		mHandler.onResultRecieved(null);
	}

	  @Override
	    public int describeContents() {
	      
	            return 0;
	    }

	    /**
	     * Abuse is written before url, and the Parcel constructor must read in that same order.
	     */
	    @Override
	    public void writeToParcel(Parcel parcel, int i) {
	     
	    	parcel.writeSerializable(mAbuse);
	    	parcel.writeString(mUrl);
	    }
	 
	    public  DialogAbuseRequest(Parcel in){
	    	this.mAbuse = (Abuse) in.readSerializable();
	    	this.mUrl = in.readString();
	    }
	   
	    
	    
		public static final Parcelable.Creator<DialogAbuseRequest> CREATOR =
	            new Parcelable.Creator<DialogAbuseRequest>() {
	                public DialogAbuseRequest createFromParcel(Parcel in) {
	                    return new DialogAbuseRequest(in);
	                }
	 
	                public DialogAbuseRequest[] newArray(int size) {
	                    return new DialogAbuseRequest[size];
	                }
	    };
	@Override
	public void request() throws RequestException {
		Dialog.Client client;
		try {
			// Reuses the cached dialog client when mUrl, or DIALOG_URL if mUrl is null, matches
			// the last address used.
			client =  ClientFabric.buildDialogClient(mUrl);
			client.abuse(mAbuse);
		} catch (TException e) {
			throw new RequestException(e.getMessage());
		}
		
	}

	@Override
	public void saveResult(Bundle b) {
	}

}

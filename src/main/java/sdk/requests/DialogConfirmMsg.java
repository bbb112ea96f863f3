/*
 * Passes mMsg to confirmTextMessage on the dialog service and returns no data. The request is
 * parcelled with its message and address, run by ClientRequestService, and answered through the
 * result receiver.
 */
package sdk.requests;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import bradetro.dialog.Dialog;

import org.apache.thrift.TException;

/**
 * Подтерждение отправки сообщение
 *
 */
public class DialogConfirmMsg extends AClientRequest {

	/**
	 * Подтерди отправку сообщения
	 * @param msg
	 * @param url
	 */
	public DialogConfirmMsg(String msg, String url) {
		super();
		this.mMsg = msg;
		this.mUrl = url;
	}
	
	public String mMsg;
	public String mUrl;
	
	/**
	 * saveResult stores nothing, so success reaches the handler as null.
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
	     * The message is written before url, and the Parcel constructor reads them in the same
	     * order.
	     */
	    @Override
	    public void writeToParcel(Parcel parcel, int i) {
	     
	    
	    	parcel.writeString(mMsg);
	    	parcel.writeString(mUrl);
	    }
	 
	    public  DialogConfirmMsg(Parcel in){
	    	this.mMsg = in.readString();
	    	this.mUrl = in.readString();
	    }
	   
	    public static final Parcelable.Creator<DialogConfirmMsg> CREATOR =
	            new Parcelable.Creator<DialogConfirmMsg>() {
	                public DialogConfirmMsg createFromParcel(Parcel in) {
	                    return new DialogConfirmMsg(in);
	                }
	 
	                public DialogConfirmMsg[] newArray(int size) {
	                    return new DialogConfirmMsg[size];
	                }
	    };
	    
	    
	@Override
	public void request() throws RequestException {
		Dialog.Client client;
		try {
			// Shares the cached dialog client with the other dialog requests when the effective
			// address matches.
			client =  ClientFabric.buildDialogClient(mUrl);
			client.confirmTextMessage(mMsg);
		} catch (TException e) {
			throw new RequestException(e.getMessage());
		}
		
	}

	@Override
	public void saveResult(Bundle b) {
	}

}

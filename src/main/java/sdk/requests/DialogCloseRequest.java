/*
 * Asks the dialog service to close the dialog and returns the resulting state, converted by
 * LTModelProcessor into an LTDialogState. Because the result is an LTDialogState,
 * ClientRequestService also broadcasts it before answering through the receiver.
 */
package sdk.requests;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import bradetro.dialog.Dialog;

import org.apache.thrift.TException;

import sdk.models.LTDialogState;
import sdk.models.LTModelProcessor;

/**
 * Просьба закрыть диалог
 *
 */
public class DialogCloseRequest extends AClientRequest {

	public DialogCloseRequest(String url) {
		super();
		this.mUrl = url;
	}
	
	/**
	 * Only mUrl crosses the parcel; mResult is filled in the service's copy and returned through
	 * the Bundle.
	 */
	public String mUrl;
    public LTDialogState mResult;
	
	/**
	 * getSerializable returns the LTDialogState stored by saveResult, or null if none was stored.
	 */
	@Override
	public void onReceiveResult(Bundle resultData) {
		 mHandler.onResultRecieved(resultData.getSerializable(KEY_RESULT_OBJECT));
	}

	  @Override
	    public int describeContents() {
	      
	            return 0;
	    }

	    @Override
	    public void writeToParcel(Parcel parcel, int i) {
	     
	    
	    	parcel.writeString(mUrl);
	    }
	 
	    public  DialogCloseRequest(Parcel in){
	    	this.mUrl = in.readString();
	    }
	   
	    public static final Parcelable.Creator<DialogCloseRequest> CREATOR =
	            new Parcelable.Creator<DialogCloseRequest>() {
	                public DialogCloseRequest createFromParcel(Parcel in) {
	                    return new DialogCloseRequest(in);
	                }
	 
	                public DialogCloseRequest[] newArray(int size) {
	                    return new DialogCloseRequest[size];
	                }
	    };
	    
	@Override
	public void request() throws RequestException {
		Dialog.Client client;
		try {
			client =  ClientFabric.buildDialogClient(mUrl);
			// The raw state from close() is converted before it is stored, which is what lets the
			// service recognise it as an LTDialogState and broadcast it.
			mResult = LTModelProcessor.process(client.close());
		} catch (TException e) {
			throw new RequestException(e.getMessage());
		}
		
	}

	@Override
	public void saveResult(Bundle b) {
		b.putSerializable(KEY_RESULT_OBJECT, mResult);
	}

}

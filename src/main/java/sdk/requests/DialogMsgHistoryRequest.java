/*
 * Fetches a page of text messages from the dialog service for a given limit and offset, and
 * returns them as an ArrayList. The request crosses the parcel as strings and runs in
 * ClientRequestService, and the list comes back to the handler in the Bundle.
 */
package sdk.requests;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import bradetro.dialog.Dialog;
import bradetro.message.TextMessage;

import org.apache.thrift.TException;

/**
 * Получение сообщений из диалога
 *

 */
public class DialogMsgHistoryRequest extends AClientRequest {
	
	/**
	 * получение сообщений из диалога
	 * @param limit
	 * @param offset
	 * @param url
	 */
	public DialogMsgHistoryRequest(short limit, short offset, String url) {
		super();
		this.mLimit = limit;
		this.mOffset = offset;
		this.mUrl = url;
	}


	/**
	 * Both are shorts, matching the types passed to messageHistory.
	 */
	public short mLimit;
	public short mOffset;
	public ArrayList<TextMessage> result;
	public String mUrl;
	
	
	/**
	 * Bundle.get returns the list as stored, or null if the call returned none.
	 */
	@Override
	public void onReceiveResult(Bundle resultData) {
		 mHandler.onResultRecieved(resultData.get(KEY_RESULT_OBJECT));		
	}

	@Override
    public int describeContents() {
      
            return 0;
    }


    /**
     * The shorts travel as decimal strings, so a limit of 20 is written as the text 20.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
     
        parcel.writeString(String.valueOf(mLimit));
        parcel.writeString(String.valueOf(mOffset));
        parcel.writeString(mUrl);
        
    }
 
    public  DialogMsgHistoryRequest(Parcel in){
    	// Short.valueOf parses the strings back, so the text 20 becomes the number 20 again. The
    	// read order of limit, offset, then url matches writeToParcel.
    	this.mLimit = Short.valueOf(in.readString());
    	this.mOffset = Short.valueOf(in.readString());
    	this.mUrl = in.readString();
    }
   
    
    
    
    public static final Parcelable.Creator<DialogMsgHistoryRequest> CREATOR =
            new Parcelable.Creator<DialogMsgHistoryRequest>() {
                public DialogMsgHistoryRequest createFromParcel(Parcel in) {
                    return new DialogMsgHistoryRequest(in);
                }
 
                public DialogMsgHistoryRequest[] newArray(int size) {
                    return new DialogMsgHistoryRequest[size];
                }
    };
    

	@Override
	public void request() throws RequestException {
		Dialog.Client client;
		try {
			client =  ClientFabric.buildDialogClient(mUrl);
			// The List from messageHistory is cast to ArrayList so it can be stored with
			// putSerializable, which needs a Serializable type.
			result = (ArrayList<TextMessage>) client.messageHistory(mLimit, mOffset);
		} catch (TException e) {
			throw new RequestException(e.getMessage());
		}
		
	}

	@Override
	public void saveResult(Bundle b) {
		b.putSerializable(KEY_RESULT_OBJECT, result);
	}

}

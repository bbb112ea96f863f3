/*
 * Requests a visitor-application token from the public authentication service over Apache Thrift
 * and carries the answer back to the caller. The caller builds the request with its credentials
 * and capability list, and AClientRequest.buildIntent parcels it into an intent for
 * ClientRequestService. The service rebuilds a copy through CREATOR, calls request() then
 * saveResult(), and the filled Bundle travels back through the result receiver to onReceiveResult.
 * Because request() and saveResult() run on the rebuilt copy, mResult reaches the caller only
 * through that Bundle under KEY_RESULT_OBJECT.
 */
package sdk.requests;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import bradetro.authentication_public.AuthenticationPublic;
import bradetro.authentication_public.AuthenticationResult;
import bradetro.capabilities.Capabilities;
import bradetro.visitor_application.VisitorApplication;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.THttpClient;
import org.apache.thrift.transport.TTransportException;

public class AuthRequest extends AClientRequest {

       /**
        * A null capability list is allowed, because buildVisitorApplication then substitutes its
        * default set. A null authUrl makes ClientFabric fall back to its default authentication
        * address.
        */
       public AuthRequest(String appId, String apiKey, String token, String authUrl, ArrayList<Capabilities> capabilities) {
               super();
               this.appId = appId;
               this.apiKey = apiKey;
               this.authUrl = authUrl;
               this.token = token;
               this.mCapabilities = capabilities;
       }      

       public String appId;
       public String apiKey;
       public String authUrl;
       public String token;
       public ArrayList<Capabilities> mCapabilities;
       /**
        * Filled by request() and not written to the parcel, so any copy built from a parcel starts
        * with it null.
        */
       public AuthenticationResult mResult;
       
       
       /**
        * Builds a binary Thrift protocol over an HTTP transport for url, the same construction as
        * ClientFabric.buildProtocol; request() goes through ClientFabric instead.
        */
       public static TProtocol buildProtocol(String url) throws TTransportException{
               return new TBinaryProtocol(new THttpClient(url));
       }

      
       
       /**
        * Only a null list triggers the defaults of chat, file receiving and queue; an empty list
        * is sent to the server as it stands. The token is set only when one is held, so a request
        * without a token leaves that field unset.
        */
       private VisitorApplication buildVisitorApplication() {
               List<Capabilities> capabilities = mCapabilities;
               if (mCapabilities == null) {
                       capabilities = new ArrayList<Capabilities>();
                       capabilities.add(Capabilities.CHAT);
                       capabilities.add(Capabilities.FILES_RECEIVE);
                       capabilities.add(Capabilities.QUEUE);
                      
               }
               VisitorApplication app = new VisitorApplication(capabilities, appId, apiKey);
               if (token != null) {
                       app.setToken(token);
               }
               return app;
       }



       /**
        * Runs only when the service reported RESULT_OK and a handler is set, so mHandler is not
        * null here. The object is passed on as stored, or as null if the call produced none.
        */
       @Override
       public void onReceiveResult(Bundle resultData) {
               mHandler.onResultRecieved(resultData.get(KEY_RESULT_OBJECT));
       }



       /**
        * Any Thrift failure, including a transport error while building the client, becomes a
        * RequestException carrying only the message, which the service returns as RESULT_ERR.
        */
       @Override
       public void request() throws RequestException {
               AuthenticationPublic.Client authClient;
               try {
                      authClient = ClientFabric.buildAuthPublicClient(authUrl);
                       this.mResult = authClient.getVisitorApplicationToken(buildVisitorApplication());
               } catch (TException e) {
                       throw new RequestException(e.getMessage());
               }

       }



       @Override
       public void saveResult(Bundle b) {
               // A null mResult is stored as null and reaches onReceiveResult as null.
               b.putSerializable(KEY_RESULT_OBJECT, mResult);
              
       }


       @Override
       public int describeContents() {
               return 0;
       }


       /**
        * The Parcel constructor must read in exactly this order: authUrl, appId, apiKey, token,
        * then capabilities. The handler and mResult are not written.
        */
       @Override
       public void writeToParcel(Parcel dest, int flags) {
               dest.writeString(this.authUrl);
               dest.writeString(this.appId);
               dest.writeString(this.apiKey);
               dest.writeString(this.token);
               dest.writeSerializable(mCapabilities);
       }      
       
       
       public  AuthRequest(Parcel in){
               this.authUrl = in.readString();
               this.appId = in.readString();
               this.apiKey = in.readString();
               this.token = in.readString();
               // A null list written by writeSerializable reads back as null, so the default
               // capabilities still apply after the round trip.
               this.mCapabilities = (ArrayList<Capabilities>) in.readSerializable();
       }
      
       /**
        * Android uses this to rebuild the request from the intent extra inside
        * ClientRequestService.
        */
       public static final Parcelable.Creator<AuthRequest> CREATOR =
               new Parcelable.Creator<AuthRequest>() {
                       public AuthRequest createFromParcel(Parcel in) {
                               return new AuthRequest(in);
                       }
 
                       public AuthRequest[] newArray(int size) {
                               return new AuthRequest[size];
                       }
       };
}

/*
 * Requests a device-bound visitor token from the public authentication service over Apache Thrift,
 * sending regId and an Android device type along with the application credentials. It follows the
 * same path as the other requests: buildIntent parcels it into an intent, CREATOR rebuilds it in
 * ClientRequestService, the service runs request() and saveResult(), and the answer returns
 * through the result receiver. The AuthenticationResult travels back only inside the Bundle,
 * because the service works on a rebuilt copy of this object.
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
import bradetro.device.DeviceType;
import bradetro.visitor_device.VisitorDevice;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.THttpClient;
import org.apache.thrift.transport.TTransportException;

public class AuthRequestWithDeviceToken extends AClientRequest {

       /**
        * The parameter order differs from AuthRequest: capabilities come first and the token is
        * named oldToken. A null capabilities list selects the default set in buildVisitorDevice.
        */
       public AuthRequestWithDeviceToken(ArrayList<Capabilities> capabilities ,String appId, String oldToken,
                       String apiKey, String regId, String authUrl) {
               super();
               this.appId = appId;
               this.apiKey = apiKey;
               this.authUrl = authUrl;
               this.oldToken = oldToken;
               this.regId = regId;
               this.mCapabilities = capabilities;
       }
      
       public String appId;
       public String apiKey;
       public String authUrl;
       public String oldToken;
       public String regId;
       public ArrayList<Capabilities> mCapabilities;
       /**
        * Set only in the service's rebuilt copy and never parcelled.
        */
       public AuthenticationResult mResult;
       
       
       public static TProtocol buildProtocol(String url) throws TTransportException{
               return new TBinaryProtocol(new THttpClient(url));
       }

       /**
        * The defaults apply only when the list is null, and they are five capabilities: chat, file
        * receiving, offline, file sending and queue. Unlike AuthRequest, setToken is called even
        * when oldToken is null.
        */
       private VisitorDevice buildVisitorDevice() {

               List<Capabilities> capabilities = mCapabilities;
               if (mCapabilities == null) {
                       capabilities = new ArrayList<Capabilities>();
                       capabilities.add(Capabilities.CHAT);
                       capabilities.add(Capabilities.FILES_RECEIVE);
                       capabilities.add(Capabilities.OFFLINE);
                       capabilities.add(Capabilities.FILES_SEND);
                       capabilities.add(Capabilities.QUEUE);
                      
               }

               VisitorDevice app = new VisitorDevice(capabilities, appId, apiKey,
                               regId, DeviceType.ANDROID);
               app.setToken(oldToken);
               return app;
       }

       /**
        * Called only after RESULT_OK with a handler set, so mHandler is not null here.
        */
       @Override
       public void onReceiveResult(Bundle resultData) {
               mHandler.onResultRecieved(resultData.get(KEY_RESULT_OBJECT));
       }

       /**
        * Building the client and the remote call share one try block, so a transport error and a
        * server-side Thrift exception both surface as a RequestException carrying the exception's
        * message.
        */
       @Override
       public void request() throws RequestException {
               AuthenticationPublic.Client authClient;
               try {
                       authClient = ClientFabric.buildAuthPublicClient(authUrl);
                       this.mResult = authClient.getVisitorDeviceToken(buildVisitorDevice());
               } catch (TException e) {
                       throw new RequestException(e.getMessage());
               }

       }

       /**
        * The result is stored under KEY_RESULT_OBJECT. ClientRequestService broadcasts only
        * LTDialogState results, so this one goes back solely through the receiver.
        */
       @Override
       public void saveResult(Bundle b) {
               b.putSerializable(KEY_RESULT_OBJECT, mResult);
      
              
       }

       @Override
       public int describeContents() {
               return 0;
       }

       /**
        * The write order is appId, apiKey, authUrl, oldToken, regId, then capabilities. It differs
        * from AuthRequest and must match the Parcel constructor below.
        */
       @Override
       public void writeToParcel(Parcel dest, int flags) {
               dest.writeString(this.appId);
               dest.writeString(this.apiKey);
               dest.writeString(this.authUrl);
               dest.writeString(this.oldToken);
               dest.writeString(this.regId);
               dest.writeSerializable(mCapabilities);
              
       }      
       
       public  AuthRequestWithDeviceToken(Parcel in){
               this.appId = in.readString();
               this.apiKey = in.readString();
               this.authUrl = in.readString();
               this.oldToken = in.readString();
               this.regId = in.readString();
               // Null capabilities round-trip as null, which keeps the default list in effect.
               this.mCapabilities = (ArrayList<Capabilities>) in.readSerializable();
       }
      
       
       
       
       /**
        * Android uses this to rebuild the request from the intent extra in ClientRequestService.
        */
       public static final Parcelable.Creator<AuthRequestWithDeviceToken> CREATOR =
               new Parcelable.Creator<AuthRequestWithDeviceToken>() {
                       public AuthRequestWithDeviceToken createFromParcel(Parcel in) {
                               return new AuthRequestWithDeviceToken(in);
                       }
 
                       public AuthRequestWithDeviceToken[] newArray(int size) {
                               return new AuthRequestWithDeviceToken[size];
                       }
       };
}

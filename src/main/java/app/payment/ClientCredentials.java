/*
 * Holds a client id, a client secret and a redirect URI as @Expose String fields. All three, the
 * secret included, take part in Gson serialisation when only exposed fields are kept.
 */
package app.payment;

import com.google.gson.annotations.Expose;

public class ClientCredentials extends BaseRecord{
    @Expose
    public String clientId;
    @Expose
    public String clientSecret;
    @Expose
    public String redirectUri;
    
    public ClientCredentials(){
        super();
    }

    public String getClientId(){
        return this.clientId;
    }
    public String getClientSecret(){
        return this.clientSecret;
    }
    public String getRedirectUri(){
        return this.redirectUri;
    }
    public void setClientId(String clientId){
        this.clientId = clientId;
    }
    public void setClientSecret(String clientSecret){
        this.clientSecret = clientSecret;
    }
    public void setRedirectUri(String redirectUri){
        this.redirectUri = redirectUri;
    }
    
}

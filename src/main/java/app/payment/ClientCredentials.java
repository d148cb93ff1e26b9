package app.payment;

/**
 * Holds the client secret as a plain public String, so it is reachable through the public field as
 * well as the getter.
 */
public class ClientCredentials extends BaseRecord{
    @zd.a_2
    public String clientId;
    @zd.a_2
    public String clientSecret;
    @zd.a_2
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

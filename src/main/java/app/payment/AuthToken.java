/*
 * Carries an access token, a refresh token and a token type as plain Strings that start null. All
 * three are marked @Expose, so a Gson instance that excludes unannotated fields still reads and
 * writes them.
 */
package app.payment;

import com.google.gson.annotations.Expose;

public class AuthToken extends BaseRecord {

    @Expose
    public String accessToken;

    @Expose
    public String refreshToken;

    @Expose
    public String tokenType;

    public AuthToken(){
        super();
    }

    public String getAccessToken(){
        return this.accessToken;
    }
    public String getRefreshToken(){
        return this.refreshToken;
    }
    public String getTokenType(){
        return this.tokenType;
    }

    public void setAccessToken(String accessToken){
        this.accessToken = accessToken;
    }
    public void setRefreshToken(String refreshToken){
        this.refreshToken = refreshToken;
    }
    public void setTokenType(String tokenType){
        this.tokenType = tokenType;
    }

}

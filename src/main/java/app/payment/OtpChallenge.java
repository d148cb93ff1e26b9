package app.payment;

import com.google.gson.annotations.Expose;

/**
 * The expiry is held as raw text and is never compared against the clock here.
 */
public class OtpChallenge extends BaseRecord{

    @Expose
    public String otpCode;

    @Expose
    public String otpExpiry;

    @Expose
    public String otpReference;

    public OtpChallenge(){
        super();
    }
    public String getOtpCode(){
        return this.otpCode;
    }
    public String getOtpExpiry(){
        return this.otpExpiry;
    }
    public String getOtpReference(){
        return this.otpReference;
    }
    public void setOtpCode(String otpCode){   
        this.otpCode = otpCode;
    }
    public void setOtpExpiry(String otpExpiry){    
        this.otpExpiry = otpExpiry;
    }
    public void setOtpReference(String otpReference){
        this.otpReference = otpReference;
    } 
}

package app.payment;

/**
 * The expiry is held as raw text and is never compared against the clock here.
 */
public class OtpChallenge extends BaseRecord{

    @zd.a_2
    public String otpCode;

    @zd.a_2
    public String otpExpiry;

    @zd.a_2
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

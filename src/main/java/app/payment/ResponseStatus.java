package app.payment;

import com.google.gson.annotations.Expose;

/**
 * Code and message pair for a reply; both start null until set.
 */
public class ResponseStatus extends BaseRecord{
    @Expose
    public String code = null;
    @Expose
    public String message = null;

    public ResponseStatus(){
        super();
    }
    public String getMessage(){
        return this.message;
    }
    public String getCode(){
        return this.code;
    }
    public void setName(String message){
        this.message = message;
    }
    public void setUsername(String code){
        this.code = code;
    }
}

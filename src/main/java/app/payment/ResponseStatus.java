package app.payment;

/**
 * Code and message pair for a reply; both start null until set.
 */
public class ResponseStatus extends BaseRecord{
    @zd.a_2
    public String code = null;
    @zd.a_2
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
    public void setMessage(String message){
        this.message = message;
    }
    public void setCode(String code){
        this.code = code;
    }
}

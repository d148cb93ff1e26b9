/*
 * Two @Expose String fields with getters and setters. Gson fills them by field name when it builds
 * an instance through the no-argument constructor.
 */
package app.payment;

import com.google.gson.annotations.Expose;

/**
 * A downline user's username and name; both start null until set.
 */
public class ResponseStatus extends BaseRecord{
    @Expose
    public String username = null;
    @Expose
    public String name = null;

    public ResponseStatus(){
        super();
    }
    public String getName(){
        return this.name;
    }
    public String getUsername(){
        return this.username;
    }
    public void setName(String name){
        this.name = name;
    }
    public void setUsername(String username){
        this.username = username;
    }
}

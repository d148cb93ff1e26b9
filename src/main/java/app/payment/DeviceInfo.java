/*
 * Describes a client device by id, operating system and app version, all @Expose Strings that
 * start null. appVersion is plain text, so comparing versions needs parsing by the caller.
 */
package app.payment;

import com.google.gson.annotations.Expose;

public class DeviceInfo extends BaseRecord{
    @Expose
    public String deviceId;

    @Expose
    public String deviceOs;

    @Expose
    public String appVersion;

    public DeviceInfo(){
        super();
    }

    public String getDeviceId() {
        return this.deviceId;
    }
    public String getDeviceOs() {
        return this.deviceOs;
    }
    public String getAppVersion() { 
        return this.appVersion;
    }
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    public void setDeviceOs(String deviceOs) {
        this.deviceOs = deviceOs;
    }
    public void setAppVersion(String appVersion) {  
        this.appVersion = appVersion;
    }

}

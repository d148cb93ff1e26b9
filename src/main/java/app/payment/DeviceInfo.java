package app.payment;

/**
 * Device fields start null; appVersion is plain text, not a comparable version.
 */
public class DeviceInfo extends BaseRecord{
    @zd.a_2
    public String deviceId;

    @zd.a_2
    public String deviceOs;

    @zd.a_2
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

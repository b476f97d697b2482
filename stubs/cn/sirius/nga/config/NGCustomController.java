// Stand-in for the UC ad SDK's privacy controller (an ad service, not rebuilt): plain defaults
// that an app overrides.
package cn.sirius.nga.config;

public abstract class NGCustomController {
    public boolean isCanUseWifiState() { return true; }
    public boolean isCanUsePhoneState() { return true; }
    public boolean isCanUseLocation() { return true; }
    public boolean isCanUseWriteExternal() { return true; }
    public boolean isCanUsePermissionRecordAudio() { return true; }
    public boolean isCanUseAndroidId() { return true; }
    public String getDevImei() { return null; }
    public String getMacAddress() { return null; }
    public String getAndroidId() { return null; }
    public boolean alist() { return true; }
    public String getDevOaid() { return null; }
}

/* Stand-in for GeTui push's GTCmdMessage, which no registry serves: the receipt of a push command,
   with the ids the app logs. */
package com.igexin.sdk.message;

public class GTCmdMessage {
    private String appid;
    private String clientId;
    private String pkgName;
    private int action;

    public GTCmdMessage(String appid, String clientId, String pkgName, int action) {
        this.appid = appid;
        this.clientId = clientId;
        this.pkgName = pkgName;
        this.action = action;
    }

    public String getAppid() {
        return appid;
    }

    public String getClientId() {
        return clientId;
    }

    public String getPkgName() {
        return pkgName;
    }

    public int getAction() {
        return action;
    }
}

/* Stand-in for GeTui push's GTNotificationMessage, which no registry serves: a notification that
   arrived or was clicked, with the fields the app logs. */
package com.igexin.sdk.message;

public class GTNotificationMessage {
    private String appid;
    private String clientId;
    private String pkgName;
    private String messageId;
    private String taskId;
    private String title;
    private String content;

    public GTNotificationMessage(String appid, String clientId, String pkgName, String messageId,
                                 String taskId, String title, String content) {
        this.appid = appid;
        this.clientId = clientId;
        this.pkgName = pkgName;
        this.messageId = messageId;
        this.taskId = taskId;
        this.title = title;
        this.content = content;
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

    public String getMessageId() {
        return messageId;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}

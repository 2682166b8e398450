/*
 * Holds one notice as six independent fields with plain accessors: content, destAttach, destType,
 * destUrl and the two flags shouldJump and showCancelBtn. Nothing is checked or derived, so unset
 * Strings read null, destType reads 0 and both flags read false. The nested NoticeBean classes in
 * the other beans share this shape but not this type.
 */
package com.pridatro.ljd.model;

public class NoticeBean {

    private String content;
    private String destAttach;
    private int destType;
    private String destUrl;
    private boolean shouldJump;
    private boolean showCancelBtn;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDestAttach() {
        return destAttach;
    }

    public void setDestAttach(String destAttach) {
        this.destAttach = destAttach;
    }

    public int getDestType() {
        return destType;
    }

    public void setDestType(int destType) {
        this.destType = destType;
    }

    public String getDestUrl() {
        return destUrl;
    }

    public void setDestUrl(String destUrl) {
        this.destUrl = destUrl;
    }

    public boolean isShouldJump() {
        return shouldJump;
    }

    public void setShouldJump(boolean shouldJump) {
        this.shouldJump = shouldJump;
    }

    public boolean isShowCancelBtn() {
        return showCancelBtn;
    }

    public void setShowCancelBtn(boolean showCancelBtn) {
        this.showCancelBtn = showCancelBtn;
    }
}

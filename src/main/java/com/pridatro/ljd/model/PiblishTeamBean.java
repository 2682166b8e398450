/*
 * Holds a reply whose data part carries two flags, an order type code, a key id and an order UUID
 * string, beside a message and a notice. Every setter stores its value as given and no getter
 * derives anything. Any link between the flags and the other order values must be kept by the code
 * that fills or reads them. Until set, ints are 0, booleans false and references null.
 */
package com.pridatro.ljd.model;

public class PiblishTeamBean {

  /**
   * Null until setData is called; check it before reading any order value.
   */
  private DataBean data;
  private String msg;
  private NoticeBean notice;

  public DataBean getData() {
    return data;
  }

  public void setData(DataBean data) {
    this.data = data;
  }

  public String getMsg() {
    return msg;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public NoticeBean getNotice() {
    return notice;
  }

  public void setNotice(NoticeBean notice) {
    this.notice = notice;
  }

  public static class DataBean {

    /**
     * allowWallet and needToPay are independent booleans, both false until set. Nothing here keeps
     * one from being true while the other is false.
     */
    private boolean allowWallet;
    private int keyId;
    private boolean needToPay;
    /**
     * Int code with no mapping in this class; 0 is both the unset value and a storable code.
     */
    private int orderType;
    /**
     * Kept as a plain String; nothing here checks its UUID format.
     */
    private String orderUUID;

    public boolean isAllowWallet() {
      return allowWallet;
    }

    public void setAllowWallet(boolean allowWallet) {
      this.allowWallet = allowWallet;
    }

    public int getKeyId() {
      return keyId;
    }

    public void setKeyId(int keyId) {
      this.keyId = keyId;
    }

    public boolean isNeedToPay() {
      return needToPay;
    }

    public void setNeedToPay(boolean needToPay) {
      this.needToPay = needToPay;
    }

    public int getOrderType() {
      return orderType;
    }

    public void setOrderType(int orderType) {
      this.orderType = orderType;
    }

    public String getOrderUUID() {
      return orderUUID;
    }

    public void setOrderUUID(String orderUUID) {
      this.orderUUID = orderUUID;
    }
  }

  public static class NoticeBean {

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
}

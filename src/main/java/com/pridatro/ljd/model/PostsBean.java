/*
 * Holds a reply whose data part is a list of post records, beside a message and a notice. Each
 * DataBean record keeps address text and coordinates, post text, media references, video size, ids
 * and times, all set and read without checks. setData stores the list reference and getData
 * returns that same reference, so changes made through either affect what the bean holds. Fields
 * start at 0 or null until set.
 */
package com.pridatro.ljd.model;

import java.util.List;

public class PostsBean {

  private String msg;
  private NoticeBean notice;
  /**
   * Null until setData is called, which differs from an empty list; callers iterating it must
   * check for null first.
   */
  private List<DataBean> data;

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

  public List<DataBean> getData() {
    return data;
  }

  public void setData(List<DataBean> data) {
    this.data = data;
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

  /**
   * One post record. Ids, flags and sizes are ints, coordinates are Strings that must be parsed
   * before use as numbers, and times are unparsed Strings.
   */
  public static class DataBean {

    private String addrFullName;
    /**
     * Kept as text, so a value such as "30.5" must go through Double.parseDouble or similar. That
     * call throws NumberFormatException on text that is not a number.
     */
    private String addrLatitude;
    private String addrLongitude;
    private String addrShortName;
    private int id;
    /**
     * An int rather than a boolean, so values other than 0 and 1 can be stored; nothing here
     * restricts it.
     */
    private int isDelete;
    private int keyId;
    /**
     * One String; how it may hold more than one item is not decided in this class.
     */
    private String pics;
    private String postText;
    private String recordCreateTime;
    private String recordUpdateTime;
    /**
     * Stored as text with no check against known values.
     */
    private String type;
    private int uid;
    private String video;
    private String videoFirstFarme;
    /**
     * videoHeight and videoWidth are both 0 until set. Integer division by an unset height throws
     * ArithmeticException, and 1280 / 720 truncates to 1, so a ratio needs a cast to float or
     * double first.
     */
    private int videoHeight;
    private int videoWidth;

    public String getVideoFirstFarme() {
      return videoFirstFarme;
    }

    public void setVideoFirstFarme(String videoFirstFarme) {
      this.videoFirstFarme = videoFirstFarme;
    }

    public int getVideoHeight() {
      return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
      this.videoHeight = videoHeight;
    }

    public int getVideoWidth() {
      return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
      this.videoWidth = videoWidth;
    }

    public String getAddrFullName() {
      return addrFullName;
    }

    public void setAddrFullName(String addrFullName) {
      this.addrFullName = addrFullName;
    }

    public String getAddrLatitude() {
      return addrLatitude;
    }

    public void setAddrLatitude(String addrLatitude) {
      this.addrLatitude = addrLatitude;
    }

    public String getAddrLongitude() {
      return addrLongitude;
    }

    public void setAddrLongitude(String addrLongitude) {
      this.addrLongitude = addrLongitude;
    }

    public String getAddrShortName() {
      return addrShortName;
    }

    public void setAddrShortName(String addrShortName) {
      this.addrShortName = addrShortName;
    }

    public int getId() {
      return id;
    }

    public void setId(int id) {
      this.id = id;
    }

    public int getIsDelete() {
      return isDelete;
    }

    public void setIsDelete(int isDelete) {
      this.isDelete = isDelete;
    }

    public int getKeyId() {
      return keyId;
    }

    public void setKeyId(int keyId) {
      this.keyId = keyId;
    }

    public String getPics() {
      return pics;
    }

    public void setPics(String pics) {
      this.pics = pics;
    }

    public String getPostText() {
      return postText;
    }

    public void setPostText(String postText) {
      this.postText = postText;
    }

    public String getRecordCreateTime() {
      return recordCreateTime;
    }

    public void setRecordCreateTime(String recordCreateTime) {
      this.recordCreateTime = recordCreateTime;
    }

    public String getRecordUpdateTime() {
      return recordUpdateTime;
    }

    public void setRecordUpdateTime(String recordUpdateTime) {
      this.recordUpdateTime = recordUpdateTime;
    }

    public String getType() {
      return type;
    }

    public void setType(String type) {
      this.type = type;
    }

    public int getUid() {
      return uid;
    }

    public void setUid(int uid) {
      this.uid = uid;
    }

    public String getVideo() {
      return video;
    }

    public void setVideo(String video) {
      this.video = video;
    }
  }
}

/*
 * Holds one reply made of a user record, a message string and a notice. Each part is stored and
 * returned through plain getters and setters with no checks, conversions or derived values. The
 * outer class carries the three parts. DataBean carries the profile, membership, invitation, login
 * and record values of one user, and NoticeBean carries the notice text, destination values and
 * two flags. Until a setter runs, every int is 0, every boolean false and every reference null.
 */
package com.pridatro.ljd.model;

public class OtherInfoBean {

  /**
   * Null until setData is called, so callers must check it before reading any user value.
   */
  private DataBean data;
  /**
   * Kept as a plain string; nothing here interprets or checks it.
   */
  private String msg;
  /**
   * Stays null unless setNotice is called.
   */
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

  /**
   * Flat record of one user. Counts and codes are ints, and every date or time value is an
   * unparsed String, so any ordering or comparison of birthday, login, expiry or record times must
   * parse them first.
   */
  public static class DataBean {

    /**
     * Stored as given; nothing here derives it from birthday, so the two values can disagree.
     */
    private int age;
    private String avatar;
    private String birthday;
    /**
     * Int code with no mapping in this class. 0 is also the value before setGender is called, so
     * an unset gender and a stored 0 look the same.
     */
    private int gender;
    /**
     * Int counter with no range check; nothing here increments it, and it cannot hold a value
     * above Integer.MAX_VALUE.
     */
    private int homePageViewCount;
    private String industry;
    private String interestsHobbies;
    private String introduceMyself;
    /**
     * Plain String with no format check.
     */
    private String invitationCode;
    private int invitedCount;
    /**
     * An int like uid. It reads 0 both before setInviterUid and after storing 0, so nothing here
     * tells those cases apart.
     */
    private int inviterUid;
    private String lastLoginTime;
    /**
     * Kept as text, so deciding whether this time has passed needs parsing outside this class.
     */
    private String memberExpireTime;
    private int memberLevel;
    /**
     * A single String; nothing here splits it into several labels.
     */
    private String myLabel;
    private String nickName;
    private String otherComment;
    private String passwd;
    private String payPasswd;
    private String phone;
    /**
     * Both record times are unparsed Strings. Comparing them as text gives a correct order only
     * when both share one fixed-width format.
     */
    private String recordCreateTime;
    private String recordUpdateTime;
    private String region;
    /**
     * serviceScore and starCount are ints with no range check, so a negative value is stored as
     * given.
     */
    private int serviceScore;
    private int starCount;
    private int totalLoginDay;
    /**
     * Int, so it cannot exceed Integer.MAX_VALUE; unset, it reads as 0.
     */
    private int uid;
    /**
     * Kept as text with no check against known values.
     */
    private String userGroup;
    private String userSecret;
    /**
     * The class keeps no unit for this int, so callers must know how it is scaled.
     */
    private int wallet;
    private String workArea;

    public int getAge() {
      return age;
    }

    public void setAge(int age) {
      this.age = age;
    }

    public String getAvatar() {
      return avatar;
    }

    public void setAvatar(String avatar) {
      this.avatar = avatar;
    }

    public String getBirthday() {
      return birthday;
    }

    public void setBirthday(String birthday) {
      this.birthday = birthday;
    }

    public int getGender() {
      return gender;
    }

    public void setGender(int gender) {
      this.gender = gender;
    }

    public int getHomePageViewCount() {
      return homePageViewCount;
    }

    public void setHomePageViewCount(int homePageViewCount) {
      this.homePageViewCount = homePageViewCount;
    }

    public String getIndustry() {
      return industry;
    }

    public void setIndustry(String industry) {
      this.industry = industry;
    }

    public String getInterestsHobbies() {
      return interestsHobbies;
    }

    public void setInterestsHobbies(String interestsHobbies) {
      this.interestsHobbies = interestsHobbies;
    }

    public String getIntroduceMyself() {
      return introduceMyself;
    }

    public void setIntroduceMyself(String introduceMyself) {
      this.introduceMyself = introduceMyself;
    }

    public String getInvitationCode() {
      return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
      this.invitationCode = invitationCode;
    }

    public int getInvitedCount() {
      return invitedCount;
    }

    public void setInvitedCount(int invitedCount) {
      this.invitedCount = invitedCount;
    }

    public int getInviterUid() {
      return inviterUid;
    }

    public void setInviterUid(int inviterUid) {
      this.inviterUid = inviterUid;
    }

    public String getLastLoginTime() {
      return lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
      this.lastLoginTime = lastLoginTime;
    }

    public String getMemberExpireTime() {
      return memberExpireTime;
    }

    public void setMemberExpireTime(String memberExpireTime) {
      this.memberExpireTime = memberExpireTime;
    }

    public int getMemberLevel() {
      return memberLevel;
    }

    public void setMemberLevel(int memberLevel) {
      this.memberLevel = memberLevel;
    }

    public String getMyLabel() {
      return myLabel;
    }

    public void setMyLabel(String myLabel) {
      this.myLabel = myLabel;
    }

    public String getNickName() {
      return nickName;
    }

    public void setNickName(String nickName) {
      this.nickName = nickName;
    }

    public String getOtherComment() {
      return otherComment;
    }

    public void setOtherComment(String otherComment) {
      this.otherComment = otherComment;
    }

    public String getPasswd() {
      return passwd;
    }

    public void setPasswd(String passwd) {
      this.passwd = passwd;
    }

    public String getPayPasswd() {
      return payPasswd;
    }

    public void setPayPasswd(String payPasswd) {
      this.payPasswd = payPasswd;
    }

    public String getPhone() {
      return phone;
    }

    public void setPhone(String phone) {
      this.phone = phone;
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

    public String getRegion() {
      return region;
    }

    public void setRegion(String region) {
      this.region = region;
    }

    public int getServiceScore() {
      return serviceScore;
    }

    public void setServiceScore(int serviceScore) {
      this.serviceScore = serviceScore;
    }

    public int getStarCount() {
      return starCount;
    }

    public void setStarCount(int starCount) {
      this.starCount = starCount;
    }

    public int getTotalLoginDay() {
      return totalLoginDay;
    }

    public void setTotalLoginDay(int totalLoginDay) {
      this.totalLoginDay = totalLoginDay;
    }

    public int getUid() {
      return uid;
    }

    public void setUid(int uid) {
      this.uid = uid;
    }

    public String getUserGroup() {
      return userGroup;
    }

    public void setUserGroup(String userGroup) {
      this.userGroup = userGroup;
    }

    public String getUserSecret() {
      return userSecret;
    }

    public void setUserSecret(String userSecret) {
      this.userSecret = userSecret;
    }

    public int getWallet() {
      return wallet;
    }

    public void setWallet(int wallet) {
      this.wallet = wallet;
    }

    public String getWorkArea() {
      return workArea;
    }

    public void setWorkArea(String workArea) {
      this.workArea = workArea;
    }
  }

  /**
   * Notice content plus destination values and two flags, each set independently. No check links
   * shouldJump to destUrl or destType, so any such pairing must be checked by the code that reads
   * them.
   */
  public static class NoticeBean {

    private String content;
    private String destAttach;
    /**
     * Int code with no mapping here; 0 is both the unset value and a storable code.
     */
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

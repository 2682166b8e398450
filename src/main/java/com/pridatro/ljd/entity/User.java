/*
 * Holds one user's profile, membership, account, location, social-count and sign-in data as a
 * mutable bean that Gson can fill (the annotation on signInMedals comes from Gson) and that
 * Android can pass between components as a Parcel. Two users are equal when their uid matches,
 * whatever their other fields hold. writeToParcel and the Parcel constructor must visit the same
 * fields in the same order and with matching read and write calls. clone gives a shallow copy, so
 * both copies share the same lists.
 */
package com.pridatro.ljd.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.util.ObjectsCompat;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.pridatro.ljd.model.MedalListModel;

import java.util.List;

/**
 * Every field is private and reached through plain accessors, except getIntroduceMyself and
 * isFirstLogin, which derive their result. Several fields are declared below their accessors, but
 * field order has no effect on the Parcel format; only the statement order in writeToParcel and
 * the Parcel constructor does.
 */
public class User implements Parcelable, Cloneable {
    private int uid;
    private String nickName;
    private int age;
    private String avatar;
    private int gender;
    private String birthday;
    private String phone;
    private int serviceScore;
    private int starCount;
    private int memberLevel;
    private String memberExpireTime;
    private String passwd;
    private String payPasswd;
    private String userSecret;
    private String userGroup;
    private String invitationCode;
    private String invitationForGitImgUrl;
    private int invitedCount;
    private int inviterUid;
    private int wallet;
    private String region;
    private String defaultRegion;
    private String industry;
    /**
     * Boxed Long rather than long, so "no industry" stays null and is not turned into 0; the
     * Parcel code uses writeValue and readValue to keep that null.
     */
    private Long industryId;
    private String workArea;
    private String myLabel;
    private String introduceMyself;
    private String hobbySports;
    private String hobbyMusic;
    private String hobbyTravel;
    private String hobbyFood;
    private String hobbyFilm;
    private String hobbyBook;
    private String interestsHobbies;
    private String otherComment;
    private int homePageViewCount;
    private String lastLoginTime;
    private double newestLng;
    private double newestLat;
    private double latitude;
    private double longitude;
    private String bonus;
    private int totalLoginDay;
    private long recordUpdateTime;
    private long recordCreateTime;
    private String remark;
    /**
     * Boxed Boolean with three states: true, false or null when never set; writeValue and
     * readValue carry the null across a Parcel.
     */
    private Boolean tixianOneStatus;
    /**
     * May return null, so unboxing the result straight into a boolean can throw
     * NullPointerException.
     */
    public Boolean getTixianOneStatus() {
        return tixianOneStatus;
    }
    private int challengeCustomCount;
    private String challengeImage;
    private long fansCount;//粉丝数
    private long challengeCount;//参与的挑战数
    private long followCount;//关注数
    private long demandCount;//发布的任务数
    private long taskCount;//接受的任务数

    /**
     * Backed by the hasShowUserHelp field declared further down, which defaults to false until set
     * or read from a Parcel.
     */
    public boolean isHasShowUserHelp() {
        return hasShowUserHelp;
    }

    public void setHasShowUserHelp(boolean hasShowUserHelp) {
        this.hasShowUserHelp = hasShowUserHelp;
    }

    public long getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(long taskCount) {
        this.taskCount = taskCount;
    }

    public long getFansCount() {
        return fansCount;
    }

    public void setFansCount(long fansCount) {
        this.fansCount = fansCount;
    }

    public long getChallengeCount() {
        return challengeCount;
    }

    public void setChallengeCount(long challengeCount) {
        this.challengeCount = challengeCount;
    }

    public long getFollowCount() {
        return followCount;
    }

    public void setFollowCount(long followCount) {
        this.followCount = followCount;
    }

    public long getDemandCount() {
        return demandCount;
    }

    public void setDemandCount(long demandCount) {
        this.demandCount = demandCount;
    }

    public int getChallengeCustomCount() {
        return challengeCustomCount;
    }

    public void setChallengeCustomCount(int challengeCustomCount) {
        this.challengeCustomCount = challengeCustomCount;
    }

    public String getChallengeImage() {
        return challengeImage;
    }

    public void setChallengeImage(String challengeImage) {
        this.challengeImage = challengeImage;
    }

    public void setTixianOneStatus(Boolean tixianOneStatus) {
        this.tixianOneStatus = tixianOneStatus;
    }

    /**
     * Raw int as stored; isFirstLogin below gives its boolean reading.
     */
    public int getFirstLogin() {
        return firstLogin;
    }

    /**
     * Only the exact value 1 counts as a first login: 1 gives true, while 0, 2 or -1 give false.
     */
    public boolean isFirstLogin() {
        return firstLogin == 1;
    }

    public void setFirstLogin(int firstLogin) {
        this.firstLogin = firstLogin;
    }

    /**
     * Last field written to and read from the Parcel, so anything added after it must be appended
     * at the end of both methods.
     */
    private int firstLogin;

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    private String qrCode;
    /**
     * Carried through the Parcel with writeDouble and readDouble near the end of the field order.
     */
    private double distance;

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    /**
     * May be null. writeTypedList and createTypedArrayList handle a null list, so null comes back
     * as null and not as an empty list.
     */
    private List<ChallengeChoujiangInfo> ljdChallengeChoujiangInfo;

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
    private boolean hasShowUserHelp;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    private boolean hasSignIn;

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    private int followState;

    public int getFollowState() {
        return followState;
    }

    public void setFollowState(int followState) {
        this.followState = followState;
    }

    private int integral;

    public boolean isHasSignIn() {
        return hasSignIn;
    }

    public void setHasSignIn(boolean hasSignIn) {
        this.hasSignIn = hasSignIn;
    }

    /**
     * The JSON key given here is the same as the field name, so renaming the field does not change
     * the key Gson reads.
     */
    @SerializedName("signInMedals")
    private List<MedalListModel> signInMedals;

    public List<MedalListModel> getSignInMedals() {
        return signInMedals;
    }

    public void setSignInMedals(List<MedalListModel> signInMedals) {
        this.signInMedals = signInMedals;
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
        // TextUtils.isEmpty is true for both null and "", so this getter never returns null or
        // empty and gives a fixed placeholder signature instead. The field itself is left
        // unchanged, and writeToParcel writes the raw field, so the placeholder is never stored or
        // sent.
        if (TextUtils.isEmpty(introduceMyself)) {
            return "这个人很懒，还没想好签名...";
        }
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

    public long getRecordCreateTime() {
        return recordCreateTime;
    }

    public void setRecordCreateTime(long recordCreateTime) {
        this.recordCreateTime = recordCreateTime;
    }

    public long getRecordUpdateTime() {
        return recordUpdateTime;
    }

    public void setRecordUpdateTime(long recordUpdateTime) {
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

    /**
     * Whole-number balance with no fractional part; any unit conversion happens elsewhere.
     */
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

    public String getHobbyBook() {
        return hobbyBook;
    }

    public void setHobbyBook(String hobbyBook) {
        this.hobbyBook = hobbyBook;
    }

    public String getHobbyFilm() {
        return hobbyFilm;
    }

    public void setHobbyFilm(String hobbyFilm) {
        this.hobbyFilm = hobbyFilm;
    }

    public String getHobbyFood() {
        return hobbyFood;
    }

    public void setHobbyFood(String hobbyFood) {
        this.hobbyFood = hobbyFood;
    }

    public String getHobbyMusic() {
        return hobbyMusic;
    }

    public void setHobbyMusic(String hobbyMusic) {
        this.hobbyMusic = hobbyMusic;
    }

    public String getHobbySports() {
        return hobbySports;
    }

    public void setHobbySports(String hobbySports) {
        this.hobbySports = hobbySports;
    }

    public String getHobbyTravel() {
        return hobbyTravel;
    }

    public void setHobbyTravel(String hobbyTravel) {
        this.hobbyTravel = hobbyTravel;
    }

    public String getInvitationForGitImgUrl() {
        return invitationForGitImgUrl;
    }

    public void setInvitationForGitImgUrl(String invitationForGitImgUrl) {
        this.invitationForGitImgUrl = invitationForGitImgUrl;
    }

    public String getDefaultRegion() {
        return defaultRegion;
    }

    public void setDefaultRegion(String defaultRegion) {
        this.defaultRegion = defaultRegion;
    }

    public Long getIndustryId() {
        return industryId;
    }

    public void setIndustryId(Long industryId) {
        this.industryId = industryId;
    }

    public String getOtherComment() {
        return otherComment;
    }

    public void setOtherComment(String otherComment) {
        this.otherComment = otherComment;
    }

    public double getNewestLng() {
        return newestLng;
    }

    public void setNewestLng(double newestLng) {
        this.newestLng = newestLng;
    }

    public double getNewestLat() {
        return newestLat;
    }

    public void setNewestLat(double newestLat) {
        this.newestLat = newestLat;
    }

    public List<ChallengeChoujiangInfo> getLjdChallengeChoujiangInfo() {
        return ljdChallengeChoujiangInfo;
    }

    public void setLjdChallengeChoujiangInfo(List<ChallengeChoujiangInfo> ljdChallengeChoujiangInfo) {
        this.ljdChallengeChoujiangInfo = ljdChallengeChoujiangInfo;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Sets only latitude and longitude; newestLat and newestLng are separate fields and are not
     * touched.
     */
    public void setLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Identity rests on uid alone. Two objects with uid 7 are equal even if every other field
     * differs, and instanceof also accepts subclasses of User.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof User)) return false;
        User user = (User) o;
        return uid == user.uid;
    }

    @Override
    public int hashCode() {
        return ObjectsCompat.hash(uid);
    }

    @Override
    public User clone() throws CloneNotSupportedException {
        return (User) super.clone();
    }

    /**
     * Leaves every field at its Java default: 0 for numbers, false for booleans and null for
     * objects and lists.
     */
    public User() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.uid);
        dest.writeString(this.nickName);
        dest.writeInt(this.age);
        dest.writeString(this.avatar);
        dest.writeInt(this.gender);
        dest.writeString(this.birthday);
        dest.writeString(this.phone);
        dest.writeInt(this.serviceScore);
        dest.writeInt(this.starCount);
        dest.writeInt(this.memberLevel);
        dest.writeString(this.memberExpireTime);
        dest.writeString(this.passwd);
        dest.writeString(this.payPasswd);
        dest.writeString(this.userSecret);
        dest.writeString(this.userGroup);
        dest.writeString(this.invitationCode);
        dest.writeString(this.invitationForGitImgUrl);
        dest.writeInt(this.invitedCount);
        dest.writeInt(this.inviterUid);
        dest.writeInt(this.wallet);
        dest.writeString(this.region);
        dest.writeString(this.defaultRegion);
        dest.writeString(this.industry);
        // writeValue stores a type tag before the value, so a null industryId is written as null
        // and read back as null rather than failing.
        dest.writeValue(this.industryId);
        dest.writeString(this.workArea);
        dest.writeString(this.myLabel);
        dest.writeString(this.introduceMyself);
        dest.writeString(this.hobbySports);
        dest.writeString(this.hobbyMusic);
        dest.writeString(this.hobbyTravel);
        dest.writeString(this.hobbyFood);
        dest.writeString(this.hobbyFilm);
        dest.writeString(this.hobbyBook);
        dest.writeString(this.interestsHobbies);
        dest.writeString(this.otherComment);
        dest.writeInt(this.homePageViewCount);
        dest.writeString(this.lastLoginTime);
        dest.writeDouble(this.newestLng);
        dest.writeDouble(this.newestLat);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.bonus);
        dest.writeInt(this.totalLoginDay);
        dest.writeLong(this.recordUpdateTime);
        dest.writeLong(this.recordCreateTime);
        dest.writeString(this.remark);
        // Same tagged writeValue as industryId, so all three Boolean states survive.
        dest.writeValue(this.tixianOneStatus);
        dest.writeInt(this.challengeCustomCount);
        dest.writeString(this.challengeImage);
        dest.writeLong(this.fansCount);
        dest.writeLong(this.challengeCount);
        dest.writeLong(this.followCount);
        dest.writeLong(this.demandCount);
        dest.writeLong(this.taskCount);
        // Parcel has no boolean writer used here, so true is written as byte 1 and false as byte
        // 0.
        dest.writeByte(this.hasShowUserHelp ? (byte) 1 : (byte) 0);
        // Each element is flattened through its own writeToParcel, which is why the reader needs
        // MedalListModel.CREATOR to rebuild them.
        dest.writeTypedList(this.signInMedals);
        dest.writeByte(this.hasSignIn ? (byte) 1 : (byte) 0);
        dest.writeInt(this.integral);
        dest.writeInt(this.followState);
        // Written the same way as signInMedals, so the reader must use
        // ChallengeChoujiangInfo.CREATOR.
        dest.writeTypedList(this.ljdChallengeChoujiangInfo);
        dest.writeDouble(this.distance);
        dest.writeString(this.qrCode);
        dest.writeInt(this.firstLogin);
    }

    /**
     * Mirror of writeToParcel: each line reads the field written at the same position there, using
     * the matching read method. Reading an int where a String was written, or skipping a line,
     * corrupts every field after it. The constructor is protected, so other code gets instances
     * from a Parcel through CREATOR.
     */
    protected User(Parcel in) {
        this.uid = in.readInt();
        this.nickName = in.readString();
        this.age = in.readInt();
        this.avatar = in.readString();
        this.gender = in.readInt();
        this.birthday = in.readString();
        this.phone = in.readString();
        this.serviceScore = in.readInt();
        this.starCount = in.readInt();
        this.memberLevel = in.readInt();
        this.memberExpireTime = in.readString();
        this.passwd = in.readString();
        this.payPasswd = in.readString();
        this.userSecret = in.readString();
        this.userGroup = in.readString();
        this.invitationCode = in.readString();
        this.invitationForGitImgUrl = in.readString();
        this.invitedCount = in.readInt();
        this.inviterUid = in.readInt();
        this.wallet = in.readInt();
        this.region = in.readString();
        this.defaultRegion = in.readString();
        this.industry = in.readString();
        // readValue returns Object, so it is cast back to Long. Long's class loader is passed for
        // resolving the stored value; the result is null when null was written.
        this.industryId = (Long) in.readValue(Long.class.getClassLoader());
        this.workArea = in.readString();
        this.myLabel = in.readString();
        this.introduceMyself = in.readString();
        this.hobbySports = in.readString();
        this.hobbyMusic = in.readString();
        this.hobbyTravel = in.readString();
        this.hobbyFood = in.readString();
        this.hobbyFilm = in.readString();
        this.hobbyBook = in.readString();
        this.interestsHobbies = in.readString();
        this.otherComment = in.readString();
        this.homePageViewCount = in.readInt();
        this.lastLoginTime = in.readString();
        this.newestLng = in.readDouble();
        this.newestLat = in.readDouble();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.bonus = in.readString();
        this.totalLoginDay = in.readInt();
        this.recordUpdateTime = in.readLong();
        this.recordCreateTime = in.readLong();
        this.remark = in.readString();
        // Cast back to Boolean, which gives null if the field was null when written.
        this.tixianOneStatus = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.challengeCustomCount = in.readInt();
        this.challengeImage = in.readString();
        this.fansCount = in.readLong();
        this.challengeCount = in.readLong();
        this.followCount = in.readLong();
        this.demandCount = in.readLong();
        this.taskCount = in.readLong();
        // Any non-zero byte reads as true, matching the 1 and 0 written by writeToParcel.
        this.hasShowUserHelp = in.readByte() != 0;
        // Builds a new ArrayList from the typed entries, using MedalListModel.CREATOR to create
        // each element.
        this.signInMedals = in.createTypedArrayList(MedalListModel.CREATOR);
        this.hasSignIn = in.readByte() != 0;
        this.integral = in.readInt();
        this.followState = in.readInt();
        // Rebuilt with ChallengeChoujiangInfo.CREATOR in the same position where writeToParcel
        // wrote this list.
        this.ljdChallengeChoujiangInfo = in.createTypedArrayList(ChallengeChoujiangInfo.CREATOR);
        this.distance = in.readDouble();
        this.qrCode = in.readString();
        this.firstLogin = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by the name CREATOR when it unparcels a User, so
     * renaming it or making it non-static breaks unparceling.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            // Passes the Parcel to the protected constructor, which reads the fields in
            // writeToParcel order.
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            // Only allocates the array; every slot starts as null, and the Parcel machinery fills
            // them.
            return new User[size];
        }
    };
}

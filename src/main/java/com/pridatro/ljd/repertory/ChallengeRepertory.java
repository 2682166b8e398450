/*
 * Exposes the challenge-related server calls as RxJava Observables. Each method forwards its
 * arguments to the shared ApiService taken from Repertory and returns the call unchanged, without
 * choosing threads. The exceptions are getChallengesBySelf, which looks up the stored account id
 * first, and postChallengeReleases, which turns a Challenge into a flat form-parameter map before
 * sending.
 */
package com.pridatro.ljd.repertory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pridatro.ljd.entity.Challenge;
import com.pridatro.ljd.entity.PayOrderInfo;
import com.pridatro.ljd.model.ChallengeJoinResultModel;
import com.pridatro.ljd.model.ChallengeRecommendModel;
import com.pridatro.ljd.model.TeamModel;
import com.pridatro.ljd.network.response.LYResponse;
import com.pridatro.ljd.storage.LJContextStorage;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class ChallengeRepertory extends Repertory {

    private static ChallengeRepertory instance;

    /**
     * Builds the single instance on the first call and returns that same object on every later
     * call.
     */
    public static ChallengeRepertory getInstance() {
        if (instance == null) {
            synchronized (ChallengeRepertory.class) {
                instance = new ChallengeRepertory();
            }
        }
        return instance;
    }

    //挑战接口
    @FormUrlEncoded
    @POST("api/challenge/join")
    public Observable<LYResponse<ChallengeJoinResultModel>> challengeJoin(int challengeId) {
        return this.getApiService().challengeJoin(challengeId);
    }

    //获取某个指定挑战接口
    public Observable<LYResponse<Challenge>> getChallenge(int challengeId) {
        return this.getApiService().getChallenge(challengeId);
    }

    //挑战分享接口
    public Observable<LYResponse> getChallengeShare(int challengeId) {
        return this.getApiService().getChallengeShare(challengeId);
    }

    //获取团队挑选接口
    @Deprecated
    public Observable<LYResponse<TeamModel>> getTeamChallenge(int teamId) {
        return this.getApiService().getTeamChallenge(teamId);
    }

    //切换游戏挑选接口
    public Observable<LYResponse<Challenge>> toggeGameRacing(int challengeId) {
        return this.getApiService().toggeGameRacing(challengeId);
    }

    //获取当前账号的所有挑战
    public Observable<LYResponse<List<Challenge>>> getChallengesBySelf() {
        // Reads the current account id from LJContextStorage and passes it to getChallenges as
        // text, for example an account id of 42 is sent as "42".
        return getChallenges(String.valueOf(LJContextStorage.getInstance().getAccountId()));
    }

    /**
     * 获取指定账号的所有挑战
     *
     * @param accountId 账号id
     */
    public Observable<LYResponse<List<Challenge>>> getChallenges(String accountId) {
        return this.getApiService().getChallenges(accountId);
    }

    /**
     * 自由结伴
     *
     * @param page
     */
    public Observable<LYResponse<List<Challenge>>> getCustomChallenges(int page) {
        return this.getApiService().getCustomChallenges(page);
    }

    /**
     * 挑战|对决搜索接口
     *
     * @param content
     * @param page
     */
    public Observable<LYResponse<List<Challenge>>> getSearchChallenges(String content, int page) {
        return this.getApiService().getSearchChallenges(content, page);
    }


    //挑战广场首页热门推荐接口
    public Observable<LYResponse<ChallengeRecommendModel>> getChallengeRecommends() {
        return this.getApiService().getChallengeRecommends();
    }

    //发布挑战接口
    public Observable<LYResponse<PayOrderInfo>> postChallengeReleases(Challenge challenge) {
        // A plain Gson instance skips null fields by default, so a Challenge field left null is
        // absent from the map rather than sent as an empty value.
        Gson parser = new GsonBuilder().create();
        String jsonString = parser.toJson(challenge);

        // Parsing the JSON back into Map<String, String> makes each top-level field a form
        // parameter named by its JSON key; numbers and booleans come back as their text.
        Map<String, String> map = parser.fromJson(jsonString, new TypeToken<Map<String, String>>() {
        }.getType());

        return this.getApiService().postChallengeReleases(map);
    }


}

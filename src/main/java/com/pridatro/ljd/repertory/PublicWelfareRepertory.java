/*
 * Forwards public-welfare calls to the shared ApiService: details, launching a campaign, joining,
 * donation lists and the step-claim list, all returned without scheduler changes.
 */
package com.pridatro.ljd.repertory;

import com.pridatro.ljd.entity.LjdPublicWelfareApply;
import com.pridatro.ljd.entity.LjdPublicWelfareJuankuanOrder;
import com.pridatro.ljd.model.PublicWelfareModel;
import com.pridatro.ljd.model.PublicWelfareNoticeModel;
import com.pridatro.ljd.network.response.LYResponse;

import io.reactivex.Observable;

import java.util.List;

public class PublicWelfareRepertory extends Repertory {

    private static PublicWelfareRepertory instance;

    public static PublicWelfareRepertory getInstance() {
        if (instance == null) {
            synchronized (PublicWelfareRepertory.class) {
                instance = new PublicWelfareRepertory();
            }
        }
        return instance;
    }

    //获取公益详情
    public Observable<LYResponse<PublicWelfareModel>> getPublicWelfareinfo() {
        return this.getApiService().getPublicWelfareinfo();
    }

    //发起公益
    public Observable<LYResponse<Boolean>> postPublicWelfare(String title, String phone, String mrakText, String des, String name, String aim, List<String> photo) {
        // The arguments are reordered for the ApiService call: title, name, des, phone, aim,
        // mrakText, then photo, so callers must match this method's own parameter order rather
        // than the service's.
        return this.getApiService().postPublicWelfare(title, name, des, phone, aim, mrakText, photo);
    }


    //参与公益
    public Observable<LYResponse<PublicWelfareNoticeModel>> postPublicWelfareNotice(long id) {
        // The id is passed unchanged; the response carries a PublicWelfareNoticeModel.
        return this.getApiService().postPublicWelfareNotice(id);
    }

    //捐款列表
    public Observable<LYResponse<List<LjdPublicWelfareJuankuanOrder>>> postPublicWelfareJuankuanOrder(long id) {
        return this.getApiService().postPublicWelfareJuankuanOrder(id);
    }

    //更多捐款列表
    public Observable<LYResponse<List<LjdPublicWelfareJuankuanOrder>>> postPublicWelfaremore(long id) {
        // Takes the same kind of id as postPublicWelfareJuankuanOrder but calls a separate
        // endpoint for the extended donation list.
        return this.getApiService().postPublicWelfaremore(id);
    }


    //天天领步列表
    public Observable<LYResponse<List<LjdPublicWelfareApply>>> postPublicWelfareApply() {
        return this.getApiService().postPublicWelfareApply();
    }
}

/*
 * Wraps the demand-rule and demand-payment server calls, passing arguments straight through to the
 * shared ApiService.
 */
package com.pridatro.ljd.repertory;

import com.pridatro.ljd.entity.PayOrderInfo;
import com.pridatro.ljd.network.response.LYResponse;

import io.reactivex.Observable;

public class DemandRepertory extends Repertory {

    private static DemandRepertory instance;

    public static DemandRepertory getInstance() {
        if (instance == null) {
            synchronized (DemandRepertory.class) {
                instance = new DemandRepertory();
            }
        }
        return instance;
    }

    //需求规则
    public Observable<LYResponse> getdemandrule() {
        return this.getApiService().getdemandrule();
    }

    //需求支付接口
    public Observable<LYResponse<PayOrderInfo>> SetPay(long accountId, long demandID, int status) {
        // The account id, demand id and status go to the server unchanged; the result carries the
        // payment order details.
        return this.getApiService().SetPay(accountId, demandID, status);
    }

}

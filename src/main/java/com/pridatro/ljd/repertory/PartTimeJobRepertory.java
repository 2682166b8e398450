/*
 * Sends part-time-job requests to the server: publishing a job, reading job and order details,
 * taking a job, submitting work and reviewing submissions. Most methods pass their arguments
 * through to the shared ApiService, but publishing and the two task methods build a
 * string-to-string form map first, writing lists as JSON text inside that map.
 */
package com.pridatro.ljd.repertory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pridatro.ljd.entity.PartTimeJob;
import com.pridatro.ljd.entity.StepInfo;
import com.pridatro.ljd.model.JobdetailsMoudel;
import com.pridatro.ljd.model.PartTimejobOrderModel;
import com.pridatro.ljd.network.response.LYResponse;
import com.pridatro.ljd.utils.Utils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PartTimeJobRepertory extends Repertory {
    private static PartTimeJobRepertory instance;

    public static PartTimeJobRepertory getInstance() {
        if (instance == null) {
            synchronized (PartTimeJobRepertory.class) {
                instance = new PartTimeJobRepertory();
            }
        }
        return instance;
    }


    //发布兼职接口
    public Observable<LYResponse<String>> postPublishPartTimeJob(PartTimeJob partTimeJob) {

        // The step list is detached before serialization because a list cannot be read back into
        // the flat Map<String, String>; the caller's PartTimeJob is left with null step infos
        // after this call.
        List<StepInfo> steps = partTimeJob.getStepInfos();
        partTimeJob.setStepInfos(null);

        Gson parser = new GsonBuilder().create();
        String jsonString = parser.toJson(partTimeJob);

        // Each remaining non-null field becomes a string parameter keyed by its JSON name.
        Map<String, String> jobMap = parser.fromJson(jsonString, new TypeToken<Map<String, String>>() {
        }.getType());

        // The detached steps are added back as a single JSON array string under the "steps" key.
        jobMap.put("steps", Utils.toJson(steps));

        return this.getApiService().postPublishPartTimeJob(jobMap);
    }

    public Observable<LYResponse<PartTimejobOrderModel>> getPublishPartTimeJobOrder(String jobId) {
        return this.getApiService().getPublishPartTimeJobOrder(jobId);
    }

    //获取指定兼职端接口
    public Observable<LYResponse<JobdetailsMoudel>> getJobdetails(String id) {
        return this.getApiService().getJobdetails(id);
    }

    //兼职端领取接口
    public Observable<LYResponse<String>> getJob(String id) {
        return this.getApiService().getJob(id);
    }

    //抢单环节[提交兼职任务]
    public Observable<LYResponse<Boolean>> taskCommit(String id, String content, List<String> pics) {
        Map<String, String> params = new HashMap<>();
        params.put("taskId", id);
        params.put("taskText", content);
        // The picture list travels as one JSON array string, for example two pictures become a
        // "taskPics" value holding a two-element array.
        params.put("taskPics", Utils.toJson(pics));
        return this.getApiService().taskCommit(params);
    }

    //发布人审核任务（通过或驳回）
    public Observable<LYResponse<Boolean>> taskPublisherShenhe(String legId, boolean pass, String rejectReason) {
        Map<String, String> params = new HashMap<>();
        params.put("taskBidId", legId);
        // The flag is sent as the text "true" or "false".
        params.put("pass", String.valueOf(pass));
        params.put("rejectReason", rejectReason);
        return this.getApiService().taskPublisherShenhe(params);

    }
}

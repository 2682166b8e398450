/*
 * Pairs a PayOrderInfo, kept as prepayResultDto, with a PartTimeJob task in one object. Each stays
 * null until its setter runs, and neither setter looks at the other.
 */
package com.pridatro.ljd.model;

import com.pridatro.ljd.entity.PartTimeJob;
import com.pridatro.ljd.entity.PayOrderInfo;

public class PartTimejobOrderModel {

    private PayOrderInfo prepayResultDto;
    private PartTimeJob task;

    public PayOrderInfo getPrepayResultDto() {
        return prepayResultDto;
    }

    public void setPrepayResultDto(PayOrderInfo prepayResultDto) {
        this.prepayResultDto = prepayResultDto;
    }

    public PartTimeJob getTask() {
        return task;
    }

    public void setTask(PartTimeJob task) {
        this.task = task;
    }
}

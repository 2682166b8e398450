/*
 * Envelope whose data lists the withdrawal way names.
 */
package com.pridatro.ljd.model;

import java.util.List;

/**
 * Available withdrawal ways, a subset of "alipay" and "wx".
 */
public class WithDrawTypeBean {

    private String msg;
    /**
     * Check with contains, e.g. a list holding only "wx" offers WeChat alone.
     */
    private List<String> data;

    public String getMsg() {
        return msg;
    }

    public List<String> getData() {
        return data;
    }
}

/*
 * Copies two keys out of the Alipay result map into fields.
 */
package com.pridatro.ljd.model;

import java.util.Map;

/**
 * Result map of the Alipay SDK's payV2. resultStatus "9000" means paid.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null rather than throwing, so getResultStatus then returns
        // null, which is not "9000".
        if (rawResult == null) {
            return;
        }
        // Missing keys also yield null.
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}

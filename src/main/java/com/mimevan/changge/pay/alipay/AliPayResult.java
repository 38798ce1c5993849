/*
 * Wraps the SDK's answer map; getResultStatus returns null when the key is absent, which
 * AliPayHelper treats as a failure.
 */
package com.mimevan.changge.pay.alipay;

import java.util.Map;

/** What the Alipay SDK answered: resultStatus 9000 paid, 6001 cancelled, else failed. */
public class AliPayResult {
    final Map<String, String> rawResult;

    public AliPayResult(Map<String, String> rawResult) {
        this.rawResult = rawResult;
    }

    public Map<String, String> getRawResult() {
        return rawResult;
    }

    public String getResultStatus() {
        return rawResult.get("resultStatus");
    }
}

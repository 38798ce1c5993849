/*
 * Rebuilds the result from the changge result's raw result string, so both read the same answer.
 */
package com.valsanor.cadedu.pay.alipay;

/** changge's AliPayResult, as this package's callback receives it. */
public class AliPayResult extends com.mimevan.changge.pay.alipay.AliPayResult {

    public AliPayResult(com.mimevan.changge.pay.alipay.AliPayResult result) {
        super(result.getRawResult());
    }
}

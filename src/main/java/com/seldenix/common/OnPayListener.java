package com.seldenix.common;

/**
 * 平台支付接口
 */
public interface OnPayListener {
    /**
     * 支付结果
     */
    public void onPayResult(final PayCallData payData);
}

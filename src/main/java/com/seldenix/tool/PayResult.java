/*
 * Only resultStatus is extracted; null input leaves it null, other parts are ignored, and a later
 * resultStatus part overrides an earlier one.
 */
package com.seldenix.tool;

/**
 * 支付宝返回的结果串 resultStatus={9000};memo={...};result={...}
 */
public class PayResult {
	private String resultStatus;

	public PayResult(String rawResult) {
		if (rawResult == null) {
			return;
		}
		for (String part : rawResult.split(";")) {
			if (part.startsWith("resultStatus=")) {
				String value = part.substring("resultStatus=".length());
				// Strips one pair of enclosing braces: "{9000}" becomes "9000", while an unbraced
				// value stays as it is.
				if (value.startsWith("{") && value.endsWith("}")) {
					value = value.substring(1, value.length() - 1);
				}
				resultStatus = value;
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}
}

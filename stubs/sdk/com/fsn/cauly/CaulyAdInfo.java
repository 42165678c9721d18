// Stand-in for the Cauly ad SDK (not to be had here): the ad settings of one app code.
package com.fsn.cauly;

public class CaulyAdInfo {
	final String appCode;

	CaulyAdInfo(String appCode) {
		this.appCode = appCode;
	}
}

// Stand-in for the Cauly ad SDK (not to be had here): builds the ad settings.
package com.fsn.cauly;

public class CaulyAdInfoBuilder {
	private final String appCode;

	public CaulyAdInfoBuilder(String appCode) {
		this.appCode = appCode;
	}

	public CaulyAdInfo build() {
		return new CaulyAdInfo(appCode);
	}
}

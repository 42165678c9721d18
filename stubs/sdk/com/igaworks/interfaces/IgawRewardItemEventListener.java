// Stand-in for the IGAWorks SDK (not to be had here): the reward callbacks.
package com.igaworks.interfaces;

public interface IgawRewardItemEventListener {
	void onGetRewardInfo(boolean isSuccess, String resultMessage, IgawRewardItem[] rewardItems);
	void onDidGiveRewardItemResult(boolean isSuccess, String resultMessage, int resultCode, String completedRewardKey);
}

// Stand-in for the IGAWorks SDK (not to be had here): a reward that the offerwall hands in.
package com.igaworks.interfaces;

public interface IgawRewardItem {
	int getRewardQuantity();
	void didGiveRewardItem();
}

// Stand-in for the IGAWorks Adpopcorn SDK (not to be had here): the offerwall's closing callback.
package com.igaworks.adpopcorn.interfaces;

public interface IAdPOPcornEventListener {
	void OnClosedOfferWallPage();
}

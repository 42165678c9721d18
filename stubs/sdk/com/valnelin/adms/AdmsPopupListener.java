// Stand-in for the Adms popup ad SDK (not to be had here): its popup callbacks.
package com.valnelin.adms;

public interface AdmsPopupListener {
	void onPopuoOpen();
	void onPopuoFailed();
	void onPopuoClosed();
	void onPopuoFinish();
}

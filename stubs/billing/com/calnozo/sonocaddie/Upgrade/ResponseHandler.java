// Stand-in for the Market in-app billing response handler: it keeps the observer that Upgrade
// registers; with billing never supported, no response is ever passed on to it.
package com.calnozo.sonocaddie.Upgrade;

public class ResponseHandler {
	private static PurchaseObserver sPurchaseObserver;

	public static synchronized void register(PurchaseObserver observer) {
		sPurchaseObserver = observer;
	}
}

// Stand-in for the Market in-app billing constants: only the values that Upgrade and
// PurchaseObserver compare with.
package com.calnozo.sonocaddie.Upgrade;

public class Consts {
	public enum PurchaseState {
		PURCHASED, CANCELED, REFUNDED
	}

	public enum ResponseCode {
		RESULT_OK, RESULT_USER_CANCELED
	}
}

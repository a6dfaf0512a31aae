// Stand-in for the Market in-app billing service, which no registry serves: it has only the members
// that Upgrade and PurchaseObserver use, and it always answers that billing is not supported, so
// nothing is ever bought through it (unpaid).
package com.calnozo.sonocaddie.Upgrade;

import android.content.Context;

public class BillingService {
	public class RequestPurchase {
	}

	public class RestoreTransactions {
	}

	public void setContext(Context context) {
	}

	public boolean checkBillingSupported() {
		return false;
	}
}

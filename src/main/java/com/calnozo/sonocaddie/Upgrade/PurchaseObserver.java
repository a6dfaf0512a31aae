package com.calnozo.sonocaddie.Upgrade;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Handler;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * Receives purchase notifications so that the application can update the UI.
 * Subclasses implement the callbacks; purchase state changes are posted to
 * the supplied {@link Handler}.
 */
public abstract class PurchaseObserver {
	private static final String TAG = "PurchaseObserver";

	/**
	 * The types must match startIntentSender(IntentSender, Intent, int, int, int) exactly, because
	 * getMethod looks up a public method by its exact parameter list.
	 */
	private static final Class[] START_INTENT_SENDER_SIG = new Class[] {
			IntentSender.class, Intent.class, int.class, int.class, int.class
	};

	private final Activity mActivity;
	private final Handler mHandler;

	// Ok, this is ugly. These are used to call
	// startIntentSender(IntentSender, Intent, int, int, int) through reflection,
	// when the activity provides that method
	private Method mStartIntentSender;
	/**
	 * One array is reused by every call to startBuyPageActivity. Its five slots follow
	 * START_INTENT_SENDER_SIG in order.
	 */
	private Object[] mStartIntentSenderArgs = new Object[5];

	/**
	 * The supplied {@link Activity} is used to start the in-app
	 * purchase UI.
	 */
	public PurchaseObserver(Activity activity, Handler handler) {
		mActivity = activity;
		mHandler = handler;
		initCompatibilityLayer();
	}

	/**
	 * Runs once, from the constructor. A null mStartIntentSender makes startBuyPageActivity fall
	 * back to PendingIntent.send.
	 */
	private void initCompatibilityLayer() {
		try {
			mStartIntentSender =
					mActivity.getClass().getMethod("startIntentSender", START_INTENT_SENDER_SIG);
		} catch (SecurityException e) {
			mStartIntentSender = null;
		} catch (NoSuchMethodException e) {
			mStartIntentSender = null;
		}
	}

	/**
	 * Callback which indicates whether in-app billing is supported.
	 * @param supported true if in-app billing is supported.
	 */
	public abstract void onBillingSupported(boolean supported);

	/**
	 * Callback which provides the immediate result of a purchase request.
	 * @param request the purchase request object associated with
	 * this response.
	 * @param responseCode a response to the purchase request
	 */
	public abstract void onRequestPurchaseResponse(BillingService.RequestPurchase request,
			Consts.ResponseCode responseCode);

	/**
	 * Callback which provides the result of a restore transactions request.
	 * @param request the restore transactions request object associated with
	 * this response.
	 * @param responseCode a response to the restore transactions request
	 */
	public abstract void onRestoreTransactionsResponse(BillingService.RestoreTransactions request,
			Consts.ResponseCode responseCode);

	/**
	 * Starts the buy page. If the activity provides startIntentSender() it is
	 * used, otherwise the PendingIntent is sent directly.
	 * @param purchaseIntent  a PendingIntent for the buy page
	 * @param intent  a fillIn Intent to use in startIntentSender()
	 */
	void startBuyPageActivity(PendingIntent purchaseIntent, Intent intent) {
		if (mStartIntentSender != null) {
			try {
				// This implements the method call:
				// mActivity.startIntentSender(pendingIntent.getIntentSender(),
				//                             intent, 0, 0, 0);
				mStartIntentSenderArgs[0] = purchaseIntent.getIntentSender();
				mStartIntentSenderArgs[1] = intent;
				// The three zeros are flagsMask, flagsValues and extraFlags. They are boxed
				// because Method.invoke takes an Object array.
				mStartIntentSenderArgs[2] = Integer.valueOf(0);
				mStartIntentSenderArgs[3] = Integer.valueOf(0);
				mStartIntentSenderArgs[4] = Integer.valueOf(0);
				mStartIntentSender.invoke(mActivity, mStartIntentSenderArgs);
			} catch (Exception e) {
				// Any failure here is only logged, including an exception thrown by the activity
				// and wrapped by invoke. The buy page then does not open.
				Log.e(TAG, "error starting activity", e);
			}
		} else {
			try {
				// 0 is the result code handed back through the PendingIntent.
				purchaseIntent.send(mActivity, 0 /* code */, intent);
			} catch (PendingIntent.CanceledException e) {
				Log.e(TAG, "error starting activity", e);
			}
		}
	}

	/**
	 * Updates the status of a purchase.
	 * @param purchaseState the purchase state of the item
	 * @param itemId the identifier for the purchased item
	 * @param purchaseTime the time when the purchase was completed
	 */
	abstract public void onPurchaseStateChange(Consts.PurchaseState purchaseState, String itemId,
			int quantity, long purchaseTime, String developerPayload, String signedData,
			String signature);

	/**
	 * Posts a purchase state change to the handler, which then calls
	 * {@link #onPurchaseStateChange}.
	 * @param purchaseState the purchase state of the item
	 * @param itemId the identifier for the purchased item
	 * @param purchaseTime the time when the purchase was completed
	 */
	void postPurchaseStateChange(final Consts.PurchaseState purchaseState, final String itemId,
			final int quantity, final long purchaseTime, final String developerPayload,
			final String signedData, final String signature) {
		// onPurchaseStateChange runs on the handler's thread, not the caller's. The parameters are
		// final so the Runnable can capture them.
		mHandler.post(new Runnable() {
			public void run() {
				onPurchaseStateChange(purchaseState, itemId, quantity,
						purchaseTime, developerPayload, signedData, signature);
			}
		});
	}
}

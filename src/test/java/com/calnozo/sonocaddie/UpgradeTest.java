/*
 * Checks the upgrade screens for a free account: a promo code that is refused, a PayPal purchase
 * that finds no payment, and the screen shown without a network. UserInfo.set1 is read as bytes
 * before any step and compared afterwards, so each refused path must leave that file byte for byte
 * unchanged and the account still Lite. Dialogs are read with AccountsTest.dialogText and answered
 * with SearchTest.answer.
 */
package com.calnozo.sonocaddie;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import com.calnozo.sonocaddie.Upgrade.UpgradePaypal;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {
	@Before
	public void setUp() throws Exception {
		Phone.ready();
	}

	@Test
	public void thePromoCodeIsRefusedAndPaypalFindsNoPayment() throws Exception {
		Activity menu = MenuTest.openMenu("upgrade@example.com");
		File userInfo = new File(Begin.FILE_PATH, "UserInfo.set1");
		// A snapshot of the free account's file, used as the baseline for both comparisons below.
		byte[] free = Files.readAllBytes(userInfo.toPath());
		menu.findViewById(R.id.imgBtnMenuUpgrade).performClick();
		Activity upgrade = Phone.next();
		assertTrue(SearchTest.texts(upgrade).containsAll(List.of("upgrade@example.com", "Lite")));

		upgrade.findViewById(R.id.btnUpgradePCode).performClick();
		((EditText) upgrade.findViewById(R.id.edtUpgradePCode)).setText("FREEGOLF");
		upgrade.findViewById(R.id.btnUpgradeUpgrade).performClick();
		// The expected message is two strings joined with nothing between them.
		assertEquals(upgrade.getString(R.string.Login_Error70) + upgrade.getString(R.string.Upgrade_Detal_CheckOrUp),
				AccountsTest.dialogText());
		SearchTest.answer(DialogInterface.BUTTON_POSITIVE);
		assertArrayEquals(free, Files.readAllBytes(userInfo.toPath()));

		((EditText) upgrade.findViewById(R.id.edtUpgradePCode)).setText("");
		// With the code field empty, Upgrade goes to the PayPal screen instead.
		upgrade.findViewById(R.id.btnUpgradeUpgrade).performClick();
		Activity paypal = Phone.next();
		assertTrue(paypal instanceof UpgradePaypal);
		assertTrue(SearchTest.texts(paypal).contains("Advanced : USD \uFF0429.99"));
		paypal.findViewById(R.id.btnUpPPBuyNow).performClick();
		assertEquals(paypal.getString(R.string.Login_Error51), AccountsTest.dialogText());
		SearchTest.answer(DialogInterface.BUTTON_POSITIVE);
		// Answering the error closes both PayPal and Upgrade, so the menu is on top again.
		assertEquals("UpgradePaypal and Upgrade close", menu, Phone.settle());
		assertArrayEquals(free, Files.readAllBytes(userInfo.toPath()));

		menu.findViewById(R.id.imgBtnMenuUpgrade).performClick();
		upgrade = Phone.next();
		// Still Lite after both refusals.
		assertTrue(SearchTest.texts(upgrade).contains("Lite"));
		Phone.tap(upgrade, upgrade.getString(R.string.Upgrade_BackToMain));
		assertEquals(menu, Phone.settle());
	}

	@Test
	public void withoutNetworkTheUpgradeScreenSaysSo() throws Exception {
		Activity menu = MenuTest.openMenu("upgrade.offline@example.com");
		// The network is switched off before the tap, so it is already gone when the upgrade
		// screen opens.
		Phone.networkOff();
		menu.findViewById(R.id.imgBtnMenuUpgrade).performClick();
		Activity upgrade = Phone.next();
		assertEquals(upgrade.getString(R.string.HaveNotInternet), AccountsTest.dialogText());
	}
}

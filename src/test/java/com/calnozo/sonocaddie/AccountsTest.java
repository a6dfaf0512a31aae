/*
 * Drives the account screens through Robolectric as a user would, from the demo's Back to
 * RegisterOrLogin, then to LoginUserInfo and onward, against the web service that Phone sets up.
 * The helpers here are shared: MenuTest starts from register and reads dialogText. Each test
 * starts from Phone.ready. The later checks read the files that registration leaves in
 * Begin.FILE_PATH back through ClassUserInfo3.
 */
package com.calnozo.sonocaddie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
	@Before
	public void setUp() throws Exception {
		// Clears Phone's screen stack and sets the device id and mounted storage before each test.
		Phone.ready();
	}

	static String dialogText() {
		// Reads the message view of the latest alert dialog; if no dialog has been shown yet, this
		// throws rather than giving null.
		return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString();
	}

	static void type(Activity screen, int field, String text) {
		((EditText) screen.findViewById(field)).setText(text);
	}

	/** From the start on a fresh phone, through the demo; gives RegisterOrLogin. */
	static Activity openRegisterOrLogin() throws Exception {
		Activity hole = DemoRoundTest.openDemoHole();
		// Back on the demo hole ends the demo, and the app then starts RegisterOrLogin, which next
		// opens.
		Phone.back(hole);
		return Phone.next();
	}

	/** Registers a new e-mail from the start as a user would; gives LoginUserInfo. */
	static Activity register(String email) throws Exception {
		Activity registerOrLogin = openRegisterOrLogin();
		type(registerOrLogin, R.id.edtRegisterOrLoginEmail, email);
		type(registerOrLogin, R.id.edtRegisterOrLoginEmailConfirm, email);
		// The submit button is found by its label text, so this matches whatever
		// R.string.LoginSubmit holds.
		Phone.tap(registerOrLogin, registerOrLogin.getString(R.string.LoginSubmit));
		return Phone.next();
	}

	@Test
	public void aNewEmailRegistersAndTheNextStartRefreshesTheAccount() throws Exception {
		Activity info = register("new.golfer@example.com");
		assertTrue(info instanceof LoginUserInfo);
		assertTrue(Phone.texts(info.getWindow().getDecorView()).containsAll(java.util.List.of("new.golfer@example.com", "Lite")));
		// Registration leaves both Login.set1 and UserInfo.set1, and the values read back for the
		// new account are level 0 and country 1.
		assertTrue(new File(Begin.FILE_PATH, "Login.set1").isFile());
		ClassUserInfo3 stored = new ClassUserInfo3();
		File userInfo = new File(Begin.FILE_PATH, "UserInfo.set1");
		stored.ReadUserInfo(userInfo);
		assertEquals("new.golfer@example.com", stored.UserEmail);
		assertEquals(0, stored.UserLevel);
		assertEquals(1, stored.UserCountry);

		// Rewrites the stored info with a changed membership text. The relaunch below must still
		// show Lite, so the start replaces the file's values with the account's.
		stored.WriteUserInfo(userInfo, stored.UserEmail, stored.UserId, 0, 0, 1, "Stale");
		// launch gives Begin, and the screen that Begin starts next is LoginUserInfo.
		info = Phone.launch();
		info = Phone.next();
		assertTrue(info instanceof LoginUserInfo);
		assertEquals("Lite", ((TextView) info.findViewById(R.id.txtUserInfoMember)).getText().toString());
		Phone.tap(info, info.getString(R.string.LoginUserInfo_Later));
		// Later is checked only on the intent it starts, without opening GolfMenu.
		assertEquals(GolfMenu.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theUpgradeButtonGoesThroughTheMenuToUpgrade() throws Exception {
		Activity info = register("wants.upgrade@example.com");
		Phone.tap(info, info.getString(R.string.LoginUserInfo_Upgrade));
		assertTrue(Phone.next() instanceof GolfMenu);
		// Upgrade goes by way of GolfMenu, which itself starts Upgrade, so two next calls are
		// needed.
		assertTrue(Phone.next() instanceof com.calnozo.sonocaddie.Upgrade.Upgrade);
	}

	@Test
	public void registeringTakenEmailsAndLoggingInAnswerAsTheServerSays() throws Exception {
		Activity registerOrLogin = openRegisterOrLogin();
		type(registerOrLogin, R.id.edtRegisterOrLoginEmail, "");
		Phone.tap(registerOrLogin, registerOrLogin.getString(R.string.LoginSubmit));
		assertEquals(registerOrLogin.getString(R.string.Login_EmailNotFill), dialogText());

		type(registerOrLogin, R.id.edtRegisterOrLoginEmail, "taken@example.com");
		type(registerOrLogin, R.id.edtRegisterOrLoginEmailConfirm, "taken@example.com");
		Phone.tap(registerOrLogin, registerOrLogin.getString(R.string.LoginSubmit));
		// The first registration of the address goes through. A new RegisterOrLogin is then opened
		// directly so the same address can be tried again.
		Phone.next();
		Activity again = Phone.open(new Intent(RuntimeEnvironment.getApplication(), RegisterOrLogin.class));
		type(again, R.id.edtRegisterOrLoginEmail, "taken@example.com");
		type(again, R.id.edtRegisterOrLoginEmailConfirm, "taken@example.com");
		Phone.tap(again, again.getString(R.string.LoginSubmit));
		assertEquals(again.getString(R.string.Login_Error52), dialogText());

		// LoginChgToOld switches the screen to logging in with an existing address, where only the
		// e-mail field is filled.
		Phone.tap(again, again.getString(R.string.LoginChgToOld));
		type(again, R.id.edtRegisterOrLoginEmail, "nobody@example.com");
		Phone.tap(again, again.getString(R.string.LoginSubmit));
		assertEquals(again.getString(R.string.Login_Error50), dialogText());
		// An unknown address starts no screen.
		assertNull(shadowOf(again).getNextStartedActivity());

		type(again, R.id.edtRegisterOrLoginEmail, "taken@example.com");
		Phone.tap(again, again.getString(R.string.LoginSubmit));
		assertEquals(again.getString(R.string.LoginComeBackMsg0), dialogText());
		// Confirming the welcome-back dialog goes on to LoginUserInfo.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(Phone.next() instanceof LoginUserInfo);
	}

	@Test
	public void whenTheCountryListFailsRegisteringAsksForACountry() throws Exception {
		Activity hole = DemoRoundTest.openDemoHole();
		// Points the app at a failing path of the service while RegisterOrLogin opens, so its
		// country list can't load. The base URL is put back right after, so the later submit
		// reaches the service.
		Begin.URL_BASIC = Phone.SERVICE.url() + "down/";
		Phone.back(hole);
		Activity registerOrLogin = Phone.next();
		Begin.URL_BASIC = Phone.SERVICE.url();
		assertEquals(registerOrLogin.getString(R.string.run_failed) + "(HR_E)", dialogText());
		type(registerOrLogin, R.id.edtRegisterOrLoginEmail, "no.country@example.com");
		type(registerOrLogin, R.id.edtRegisterOrLoginEmailConfirm, "no.country@example.com");
		Phone.tap(registerOrLogin, registerOrLogin.getString(R.string.LoginSubmit));
		// With no country list, a matching e-mail pair is still refused for lacking a country.
		assertEquals(registerOrLogin.getString(R.string.Login_CountryNotFill), dialogText());
	}

	@Test
	public void registerStartedDirectlyListsCountriesAndRegisters() throws Exception {
		// Register is opened straight from Begin rather than by way of RegisterOrLogin, and it
		// fetches the country list itself.
		Activity begin = Phone.launch();
		Activity register = Phone.open(new Intent(begin, Register.class));
		assertTrue(Phone.texts(register.getWindow().getDecorView()).contains("United States"));
		type(register, R.id.edtLoginEmail, "direct@example.com");
		type(register, R.id.edtLoginPw, "secret");
		Phone.tap(register, register.getString(R.string.LoginSubmit));
		assertTrue(Phone.next() instanceof LoginUserInfo);
		ClassUserInfo3 stored = new ClassUserInfo3();
		stored.ReadUserInfo(new File(Begin.FILE_PATH, "UserInfo.set1"));
		assertEquals("direct@example.com", stored.UserEmail);
	}
}

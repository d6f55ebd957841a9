/*
 * Checks the login test form and the register form against the StubServer process. Helpers type
 * into EditTexts, click a button, then pump the main looper until a new AlertDialog holds the
 * server's reply. The register test also checks that the checked radio button is sent as the ID
 * field.
 */
package com.landania.tabdemo2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.RadioButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FormsTest {

	@Before
	public void pointAtStandIn() throws Exception {
		// Runs before every test; StubServerProcess starts the server only once per run, so all
		// tests share it.
		System.setProperty("server", StubServerProcess.baseUrl());
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Clicks, sees the click return before the reply (the request runs off the UI thread), then waits for it. */
	static String replyAfterClick(Activity activity, int buttonId) throws InterruptedException {
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		activity.findViewById(buttonId).performClick();
		assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
		MainTabActivityTest.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void loginTestSendsNameAndPwdInUrlAndAsForm() throws Exception {
		HttpAndroidActivity activity = Robolectric.setupActivity(HttpAndroidActivity.class);
		type(activity, R.id.editText1, "张三");
		type(activity, R.id.editText2, "abc 123");
		// The servlet echoes name and pwd decoded as UTF-8, so the Chinese name and the space come
		// back unchanged.
		assertEquals("name=张三 pwd=abc 123", replyAfterClick(activity, R.id.buttonget));
		type(activity, R.id.editText1, "李四");
		type(activity, R.id.editText2, "x&y=z");
		// The & and = in the password come back whole only if the app URL-encodes them; otherwise
		// the server's params would split them into other parameters.
		assertEquals("name=李四 pwd=x&y=z", replyAfterClick(activity, R.id.buttonpost));
	}

	@Test
	public void registerSendsFieldsAndCheckedSex() throws Exception {
		Register activity = Robolectric.setupActivity(Register.class);
		type(activity, R.id.usernameRegister, "13800000000");
		type(activity, R.id.passwordRegister, "wang@example.com");
		type(activity, R.id.ageRegister, "天津");
		((RadioButton) activity.findViewById(R.id.woman)).setChecked(true);
		String reply = replyAfterClick(activity, R.id.Register);
		// The reply begins with a registration count that grows with every registration the shared
		// server has received, so only the part from phone= is compared.
		assertEquals("phone=13800000000 email=wang@example.com place=天津 ID=女",
				reply.substring(reply.indexOf("phone=")));
	}
}

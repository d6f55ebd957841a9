/*
 * Tests the launcher's tab host and the screens its tabs open, and holds helpers the other tests
 * share. start builds whatever activity an intent names, launch starts the package's launcher
 * activity, tabIntent reads the intent behind a tab, click returns the intent a button fired, and
 * idleUntil pumps the main looper while other threads finish.
 */
package com.landania.tabdemo2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTabHost;

@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest {

	/** Starts the activity that an intent names, as Android would. */
	static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
		@SuppressWarnings("unchecked")
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		// setup runs create, start and resume, so views and listeners exist on return; the
		// unchecked cast holds only if the caller's type matches the class in the intent.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static MainTabActivity launch() throws ClassNotFoundException {
		// The result is cast to MainTabActivity, so this holds only while the manifest's launcher
		// activity is that class.
		return start(RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.landania.tabdemo2"));
	}

	/** The intent that MainTabActivity gives the tab with this tag. */
	static Intent tabIntent(String tag) throws ClassNotFoundException {
		// Each call launches a fresh MainTabActivity just to read the tab spec.
		return shadowOf(shadowOf(launch().getTabHost()).getSpecByTag(tag)).getContentAsIntent();
	}

	static Intent click(Activity activity, int buttonId) {
		activity.findViewById(buttonId).performClick();
		// Gives null when the click started nothing, so callers that read getComponent fail there.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Runs the main looper until another thread's work has shown its result there. */
	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// Polls every 20 ms for up to 20 seconds; on timeout it returns without failing, and the
		// caller's next assertion reports the problem.
		long end = System.currentTimeMillis() + 20000;
		// Idling once before the first check runs work that is already posted, so a result that is
		// already there is seen without sleeping.
		ShadowLooper.idleMainLooper();
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
	}

	@Test
	public void launcherShowsThreeTabsAndRadioButtonsSwitchThem() throws Exception {
		MainTabActivity main = launch();
		TabHost host = main.getTabHost();
		String[] tags = { "A_TAB", "B_TAB", "C_TAB" };
		String[] labels = { "首页", "相册", "更多" };
		Class<?>[] contents = { AActivity.class, BActivity.class, CActivity.class };
		for (int i = 0; i < tags.length; i++) {
			ShadowTabHost.ShadowTabSpec spec = shadowOf(shadowOf(host).getSpecByTag(tags[i]));
			assertEquals(labels[i], spec.getIndicatorLabel());
			assertEquals(contents[i].getName(), spec.getContentAsIntent().getComponent().getClassName());
		}
		((RadioButton) main.findViewById(R.id.radio_button1)).setChecked(true);
		// radio_button1 selects the second tab and radio_button2 the third, one step ahead of
		// their index in tags.
		assertEquals("B_TAB", host.getCurrentTabTag());
		((RadioButton) main.findViewById(R.id.radio_button2)).setChecked(true);
		assertEquals("C_TAB", host.getCurrentTabTag());
	}

	@Test
	public void backAsksBeforeLeavingAndNoKeepsTheApp() throws Exception {
		MainTabActivity main = launch();
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您要退出应用吗?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// The dialog button posts the dismissal, so the looper must run before isShowing is
		// checked.
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());
	}

	@Test
	public void homeTabOpensWeatherLoginTestAndRegister() throws Exception {
		Activity home = start(tabIntent("A_TAB"));
		assertEquals(MainActivity.class.getName(), click(home, R.id.button1).getComponent().getClassName());
		assertEquals(HttpAndroidActivity.class.getName(), click(home, R.id.button2).getComponent().getClassName());
		assertEquals(Register.class.getName(), click(home, R.id.button3).getComponent().getClassName());
	}

	@Test
	public void moreTabOpensQuizAndShare() throws Exception {
		Activity more = start(tabIntent("C_TAB"));
		assertTrue(start(click(more, R.id.button4)) instanceof game_main);
		share_add share = start(click(more, R.id.buttonadd));
		ViewGroup layout = (ViewGroup) ((ViewGroup) share.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("分享", ((TextView) layout.getChildAt(0)).getText().toString());
	}
}

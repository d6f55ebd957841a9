package com.landania.tabdemo2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

	/** Walks from game_main through the five questions, tapping these answers, to game_finish. */
	static game_finish answer(int... answers) throws Exception {
		Activity screen = Robolectric.setupActivity(game_main.class);
		screen.findViewById(R.id.jump).performClick();
		for (int answer : answers) {
			screen = MainTabActivityTest.start(shadowOf(screen).getNextStartedActivity());
			screen.findViewById(answer).performClick();
		}
		return MainTabActivityTest.start(shadowOf(screen).getNextStartedActivity());
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void everyRightAnswerCountsAndExitOpensMoreTab() throws Exception {
		game_finish finish = answer(R.id.yesA, R.id.yesC, R.id.yesB, R.id.yesC, R.id.yesB);
		assertEquals("共答对:5道题", text(finish, R.id.answer));
		assertEquals("正确率:100.0%", text(finish, R.id.rate));
		assertEquals(CActivity.class.getName(),
				MainTabActivityTest.click(finish, R.id.exit).getComponent().getClassName());
	}

	@Test
	public void wrongAnswersToQuestionsFourAndFiveDoNotCount() throws Exception {
		game_finish finish = answer(R.id.yesA, R.id.yesC, R.id.yesB, R.id.yesA, R.id.yesA);
		assertEquals("共答对:3道题", text(finish, R.id.answer));
		assertEquals("正确率:60.0%", text(finish, R.id.rate));
	}
}

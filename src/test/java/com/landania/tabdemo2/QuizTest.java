/*
 * Plays the film quiz through its activities. answer starts game_main, clicks jump, then taps one
 * answer per question, and starts each next screen from the intent the tap fired; the tests read
 * the count and rate on the final screen. The expected texts fix the right answers as A, C, B, C,
 * B.
 */
package com.landania.tabdemo2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

	/** Walks from game_main through the questions, tapping these answers, to the screen that the last opens. */
	static Activity answer(int... answers) throws Exception {
		Activity screen = MainTabActivityTest.start(MainTabActivityTest.click(Robolectric.setupActivity(game_main.class), R.id.jump));
		for (int answer : answers) {
			screen = tap(screen, answer);
		}
		return screen;
	}

	/** Taps an answer and starts the screen that it opens. */
	static Activity tap(Activity screen, int answer) throws Exception {
		return MainTabActivityTest.start(MainTabActivityTest.click(screen, answer));
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void everyRightAnswerCountsAndExitOpensMoreTab() throws Exception {
		Activity finish = answer(R.id.yesA, R.id.yesC, R.id.yesB, R.id.yesC, R.id.yesB);
		assertEquals("共答对:5道题", text(finish, R.id.answer));
		// The rate is the right answers out of five as a decimal percentage: 5 of 5 gives 100.0%,
		// and 3 of 5 gives 60.0% below.
		assertEquals("正确率:100.0%", text(finish, R.id.rate));
		assertEquals(CActivity.class.getName(),
				MainTabActivityTest.click(finish, R.id.exit).getComponent().getClassName());
	}

	@Test
	public void wrongAnswersToQuestionsFourAndFiveDoNotCount() throws Exception {
		Activity finish = answer(R.id.yesA, R.id.yesC, R.id.yesB, R.id.yesA, R.id.yesA);
		assertEquals("共答对:3道题", text(finish, R.id.answer));
		assertEquals("正确率:60.0%", text(finish, R.id.rate));
	}

	@Test
	public void changingAnAnswerAfterComingBackCountsOnlyTheNewOne() throws Exception {
		Activity question4 = answer(R.id.yesA, R.id.yesC, R.id.yesB);
		tap(question4, R.id.yesC);
		Activity question5 = tap(question4, R.id.yesA);
		tap(question5, R.id.yesB);
		// Question four is answered right with C and then wrong with A, and question five right
		// with B and then wrong with D. Only the last choice counts, which leaves the three right
		// answers to questions one to three.
		Activity finish = tap(question5, R.id.yesD);
		assertEquals("共答对:3道题", text(finish, R.id.answer));
	}
}

/*
 * Wires the three buttons of R.layout.main to MainActivity, HttpAndroidActivity and Register
 * through open, which finds a button by id and gives it a click listener that starts the target
 * class from this activity.
 */
package com.landania.tabdemo2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Home tab: opens the weather screen, the login test and the register form.
 */
public class AActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before open runs, or findViewById gives null and
		// setOnClickListener throws.
		setContentView(R.layout.main);
		open(R.id.button1, MainActivity.class);
		open(R.id.button2, HttpAndroidActivity.class);
		open(R.id.button3, Register.class);
	}

	private void open(int buttonId, final Class<?> target) {
		Button button = (Button) findViewById(buttonId);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(AActivity.this, target));
			}
		});
	}
}

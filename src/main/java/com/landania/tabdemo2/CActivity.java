/*
 * Binds two buttons of R.layout.tool to game_main and share_add through open, which finds a button
 * by id and starts its target activity on click, in the same way AActivity wires the home tab.
 */
package com.landania.tabdemo2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * More tab: opens the film quiz and the share screen.
 */
public class CActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tool);
		open(R.id.button4, game_main.class);
		open(R.id.buttonadd, share_add.class);
	}

	private void open(int buttonId, final Class<?> target) {
		Button button = (Button) findViewById(buttonId);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(CActivity.this, target));
			}
		});
	}
}

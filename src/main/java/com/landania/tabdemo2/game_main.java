/*
 * Entry screen of the quiz game: its jump button starts game_a1 with an intent that carries no
 * extras, so no score is handed on from here.
 */
package com.landania.tabdemo2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class game_main extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_main);
		Button button = (Button)findViewById(R.id.jump);
		button.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(game_main.this,game_a1.class);
				startActivity(intent);
			}
			
		});
	}
	/**
	 * Empty, and Android starts this activity through onCreate, not through main.
	 */
	public static void main(String[] args) {
	}

}

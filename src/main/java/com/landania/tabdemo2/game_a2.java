/*
 * Shows quiz question 2 in the shared game_play layout. As soon as an option is checked, it toasts
 * whether the choice was right and opens game_a3 with the running count of correct answers. The
 * count arrives as the "extra" int of the launching intent and leaves in a fresh intent that
 * carries only that key.
 */
package com.landania.tabdemo2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

public class game_a2 extends Activity {
	TextView r0;
	RadioButton r1, r2, r3, r4;
	RadioGroup rg;
	TextView show;
	Button button;
	int anum = 0;
	int score = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_play);
		r0 = (TextView) findViewById(R.id.yes);
		r0.setText("2.中国第一部获得国际奖的电影是：");
		rg = (RadioGroup) findViewById(R.id.rg);
		r1 = (RadioButton) findViewById(R.id.yesA);
		r1.setText("A:《神女》");
		r2 = (RadioButton) findViewById(R.id.yesB);
		r2.setText("B:《歌女红牡丹》");
		r3 = (RadioButton) findViewById(R.id.yesC);
		r3.setText("C:《渔光曲》");
		r4 = (RadioButton) findViewById(R.id.yesD);
		r4.setText("D:《生死恨》");
		show = (TextView) findViewById(R.id.show);

		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Only the answer now selected counts, also after coming back and changing it.
				score = 0;
				// Option C is counted as correct. Any other id counts as wrong, including -1 when
				// the group is cleared.
				if (checkedId == R.id.yesC) {
					Toast.makeText(game_a2.this, "Right", Toast.LENGTH_SHORT)
							.show();
					score++;
				} else {
					Toast.makeText(game_a2.this, "Wrong", Toast.LENGTH_SHORT)
							.show();
				}
				anum++;
				Intent intent = new Intent(game_a2.this, game_a3.class);
				// getIntExtra falls back to 0 when "extra" is absent; for example, a received 1
				// plus a correct answer sends 2.
				intent.putExtra("extra", getIntent().getIntExtra("extra", 0) + score);
				startActivity(intent);
			}
		});

	}

}

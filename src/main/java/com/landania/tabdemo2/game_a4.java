package com.landania.tabdemo2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Fourth quiz screen. It follows the same pattern as game_a3 and forwards the updated count to
 * game_a5.
 */
public class game_a4 extends Activity{
	TextView r0;
	RadioButton r1, r2, r3, r4;
	RadioGroup rg;
	TextView show;
	Button button;
	int score;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_play);
		r0 = (TextView) findViewById(R.id.yes);
		r0.setText("4.是谁第一次将中国功夫引入好莱坞？");
		rg = (RadioGroup) findViewById(R.id.rg);
		r1 = (RadioButton) findViewById(R.id.yesA);
		r1.setText("Ａ:李连杰");
		r2 = (RadioButton) findViewById(R.id.yesB);
		r2.setText("Ｂ:甄子丹");
		r3 = (RadioButton) findViewById(R.id.yesC);
		r3.setText("Ｃ:李小龙");
		r4 = (RadioButton) findViewById(R.id.yesD);
		r4.setText("Ｄ:成龙");
		show = (TextView) findViewById(R.id.show);

		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Only the answer now selected counts, also after coming back and changing it.
				score = 0;
				// Option C is counted as correct.
				if (checkedId == R.id.yesC) {
					Toast.makeText(game_a4.this, "Right", Toast.LENGTH_SHORT)
							.show();
					score++;
				} else {
					Toast.makeText(game_a4.this, "Wrong", Toast.LENGTH_SHORT)
							.show();
				}
				// A copy of the launching intent is sent on: the count received in "extra" is read,
				// increased and written into the copy, so the launching intent keeps what it received.
				Intent intent = new Intent(getIntent());
				Bundle b = intent.getExtras();
				int fscore = b.getInt("extra");
				// For example, 2 received plus 1 here gives 3.
				fscore = fscore+score;
				intent.putExtra("extra", fscore);
				intent.setClass(game_a4.this, game_a5.class);
				startActivity(intent);
			}
		});
	}

}

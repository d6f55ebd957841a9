/*
 * Shows quiz question 5 in the shared game_play layout, toasts whether the choice was right and
 * hands the running count on to game_finish. The count travels as the "extra" int inside a copy of
 * the launching intent, so any other extras from earlier screens pass through unchanged.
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

public class game_a5 extends Activity{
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
		r0.setText("5.著名导演李安凭借下列哪部电影获得奥斯卡最佳导演奖?");
		rg = (RadioGroup) findViewById(R.id.rg);
		r1 = (RadioButton) findViewById(R.id.yesA);
		r1.setText("A:《色戒》");
		r2 = (RadioButton) findViewById(R.id.yesB);
		r2.setText("B:《断背山》");
		r3 = (RadioButton) findViewById(R.id.yesC);
		r3.setText("C:《卧虎藏龙》");
		r4 = (RadioButton) findViewById(R.id.yesD);
		r4.setText("D:《喜宴》");
		show = (TextView) findViewById(R.id.show);

		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Only the answer now selected counts, also after coming back and changing it.
				score = 0;
				// Option B is the one counted as correct; score stays 0 otherwise.
				if (checkedId == R.id.yesB) {
					Toast.makeText(game_a5.this, "Right", Toast.LENGTH_SHORT)
							.show();
					score++;
				} else {
					Toast.makeText(game_a5.this, "Wrong", Toast.LENGTH_SHORT)
							.show();
				}
				// Copying leaves the launching intent as received, so choosing again after
				// returning adds to the original count, not to an already increased one.
				Intent intent = new Intent(getIntent());
				Bundle b = intent.getExtras();
				// getExtras relies on the launching intent carrying extras, as game_a4 puts
				// "extra" into its copy; for example, a received 3 plus a correct answer sends 4.
				int fscore = b.getInt("extra");
				fscore = fscore+score;
				intent.putExtra("extra", fscore);
				intent.setClass(game_a5.this, game_finish.class);
				startActivity(intent);
			}
		});
	}
	

}

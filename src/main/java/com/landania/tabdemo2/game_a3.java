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
 * Third quiz screen. It adds its own correct answers to the count received in "extra" and passes
 * the sum on.
 */
public class game_a3 extends Activity {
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
		r0.setText("3.有一部根据同名小说《飘》改编的电影，那请问这部影片的名称是：");
		rg = (RadioGroup) findViewById(R.id.rg);
		r1 = (RadioButton) findViewById(R.id.yesA);
		r1.setText("A:《罗马假日》");
		r2 = (RadioButton) findViewById(R.id.yesB);
		r2.setText("B:《乱世佳人》");
		r3 = (RadioButton) findViewById(R.id.yesC);
		r3.setText("C:《魂断蓝桥》");
		r4 = (RadioButton) findViewById(R.id.yesD);
		r4.setText("D:《窈窕淑女》");
		show = (TextView) findViewById(R.id.show);

		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Only the answer now selected counts, also after coming back and changing it.
				score = 0;
				// Option B is counted as correct.
				if (checkedId == R.id.yesB) {
					Toast.makeText(game_a3.this, "Right", Toast.LENGTH_SHORT)
							.show();
					score++;
				} else {
					Toast.makeText(game_a3.this, "Wrong", Toast.LENGTH_SHORT)
							.show();
				}
				// A copy of the launching intent is sent on, so its extras carry forward and only
				// "extra" and the target class change; the launching intent keeps what it received.
				Intent intent = new Intent(getIntent());
				Bundle b = intent.getExtras();
				// Expects the launching intent to carry extras, since getExtras can return null. A
				// missing "extra" key reads as 0.
				int fscore = b.getInt("extra");
				// For example, 1 received plus 1 here gives 2 for game_a4.
				fscore = fscore + score;
				intent.putExtra("extra", fscore);
				intent.setClass(game_a3.this, game_a4.class);
				startActivity(intent);
			}
		});
	}
}

/*
 * Ends the quiz. It reads the correct-answer count from the launching intent's "extra", shows it
 * together with a percentage out of five questions, and its exit button opens CActivity.
 */
package com.landania.tabdemo2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class game_finish extends Activity {
	TextView show;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_finish);
		show = (TextView)findViewById(R.id.finish);
		Intent intent = getIntent();
		Bundle b = intent.getExtras();
		int fscore = b.getInt("extra");
		TextView  text2 = (TextView)findViewById(R.id.answer);
		text2.setText("共答对:"+fscore+"道题");
		TextView text3 = (TextView)findViewById(R.id.rate);
		// The integer arithmetic runs before widening to double, so 3*100/5 gives 60, shown as
		// "60.0%". Counts 0 to 5 all divide exactly.
		double rate=fscore*100/5 ;
		text3.setText("正确率:"+rate+"%");
		Button button = (Button)findViewById(R.id.exit);
		button.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(game_finish.this,CActivity.class);
				startActivity(intent);
			}
			
		});
	}
}

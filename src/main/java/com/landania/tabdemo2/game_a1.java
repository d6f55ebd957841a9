/*
 * Shows the first quiz question with four options. As soon as one is picked, it reports right or
 * wrong and opens game_a2, passing this question's score as an intent extra.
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

public class game_a1 extends Activity{
	RadioGroup rg;
	RadioButton r1,r2,r3,r4;
	TextView r0,show;
	Button button;
	int anum=0;
	int score=0;
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_play);
		r0=(TextView)findViewById(R.id.yes);
		r0.setText("1.中国电影历史上第一部电影是:");
		rg=(RadioGroup)findViewById(R.id.rg);
		r1=(RadioButton)findViewById(R.id.yesA);
		r1.setText("A:《定军山》");
		r2=(RadioButton)findViewById(R.id.yesB);
		r2.setText("B:《歌女红牡丹》");
		r3=(RadioButton)findViewById(R.id.yesC);
		r3.setText("C:《渔光曲》");
		r4=(RadioButton)findViewById(R.id.yesD);
		r4.setText("D:《新儿女英雄传》");
		show=(TextView)findViewById(R.id.show);
		
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
			public void onCheckedChanged(RadioGroup group,int checkedId){
				score=0;// only the answer now selected counts
				// Option A is the only correct answer, so choosing it leaves score at 1 and any
				// other choice leaves it at 0.
				if(checkedId==R.id.yesA){
					Toast.makeText(game_a1.this,"Right",Toast.LENGTH_SHORT).show();
					score+=1;
				}
				else
					Toast.makeText(game_a1.this,"Wrong",Toast.LENGTH_SHORT).show();
				anum+=1;
				// Every change of selection starts game_a2 at once, so the extra always carries 0
				// or 1 from this single question.
				Intent intent=new Intent(game_a1.this,game_a2.class);
				intent.putExtra("extra", score);
				startActivity(intent);
			}
		});
	}
	

}

/*
 * Only displays the share_add layout; the empty main plays no part in starting the activity.
 */
package com.landania.tabdemo2;

import android.app.Activity;
import android.os.Bundle;

public class share_add extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_add);
	}
	public static void main(String[] args) {
	}

}

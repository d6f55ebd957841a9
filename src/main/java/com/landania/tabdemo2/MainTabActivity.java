/*
 * Hosts three activities as tabs of a TabHost and switches between them with three radio buttons.
 * onCreate removes the title bar, builds one Intent per activity and registers this class as the
 * check listener of all three buttons. setupIntent then adds the tabs under the tags A_TAB, B_TAB
 * and C_TAB, and onCheckedChanged selects tabs by the same strings, so the tags in both places
 * must match. Pressing back asks for confirmation before ending the process.
 */
package com.landania.tabdemo2;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TabHost;

@SuppressWarnings("deprecation")
public class MainTabActivity extends TabActivity implements
        CompoundButton.OnCheckedChangeListener {
    // 定义TabHost
    private TabHost mTabHost;
    // 定义Intent
    private Intent mAIntent;
    private Intent mBIntent;
    private Intent mCIntent;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去掉title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.maintabs);

        // 指定intent的类
        mAIntent = new Intent(this, AActivity.class);
        mBIntent = new Intent(this, BActivity.class);
        mCIntent = new Intent(this, CActivity.class);

        ((RadioButton) findViewById(R.id.radio_button0))
                .setOnCheckedChangeListener(this);
        ((RadioButton) findViewById(R.id.radio_button1))
                .setOnCheckedChangeListener(this);
        ((RadioButton) findViewById(R.id.radio_button2))
                .setOnCheckedChangeListener(this);

        // Runs last because buildTabSpec reads the three intents created above.
        setupIntent();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // A button losing its check also calls this method; only the button being checked switches
        // the tab.
        if (isChecked) {
            switch (buttonView.getId()) {
            case R.id.radio_button0:
                mTabHost.setCurrentTabByTag("A_TAB");
                break;
            case R.id.radio_button1:
                mTabHost.setCurrentTabByTag("B_TAB");
                break;
            case R.id.radio_button2:
                mTabHost.setCurrentTabByTag("C_TAB");
                break;
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // For a back key press, this shows a non-cancelable dialog and returns false without
        // calling super, so the default back handling does not run for that press. All other
        // events, including the back key release, go to super.
        boolean ret = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            new AlertDialog.Builder(MainTabActivity.this).setTitle("提醒˾")
                    .setCancelable(false).setMessage("您要退出应用吗?")
                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialoginterface,
                                int i) {
                            // "是" finishes this activity and then ends the whole process with
                            // status 0.
                            finish();
                            System.exit(0);
                        }
                    }).setNegativeButton("否",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            }).show();
        } else {
            ret = super.dispatchKeyEvent(event);
        }

        return ret;
    }

    // 设置Intent
    private void setupIntent() {
        mTabHost = getTabHost();

        mTabHost.addTab(buildTabSpec("A_TAB", R.string.main_home,
                R.drawable.icon_2_n, mAIntent));

        mTabHost.addTab(buildTabSpec("B_TAB", R.string.main_news,
                R.drawable.icon_2_n, mBIntent));

        mTabHost.addTab(buildTabSpec("C_TAB", R.string.main_manage_date,
                R.drawable.icon_2_n, mCIntent));
    }

    // 设置TabSpec
    private TabHost.TabSpec buildTabSpec(String tag, int resLabel,
            int resIcon, Intent content) {
        // Each spec carries its tag, a label from a string resource, an icon and the Intent that
        // is launched as the tab's content; all three tabs pass the same icon.
        return mTabHost.newTabSpec(tag)
                .setIndicator(getString(resLabel), getResources().getDrawable(resIcon))
                .setContent(content);
    }
}

/*
 * Shows the bitmaps in BActivity.bmp as swipeable pages, each a full-size image with a caption
 * taken from generals at the same key, and opens on the page given by the intent's "ID" extra. A
 * page-change listener keeps count equal to the visible position. The save button reads that
 * bitmap on a worker thread, writes it as a timestamped JPEG under mypic_data on external storage,
 * then posts to a main-thread handler that shows a toast. The comment button opens a full-screen
 * popup whose send and cancel buttons both close it.
 */
package com.landania.tabdemo2;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Set;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class photo_yl extends Activity {

	// 标题
	public static String[] generals = new String[] { "好看吗", "我的小床", "第一次家庭旅行,蓝天白云...",
			"我的小屋", "学习的小窝", "花草", "12年旅行留念" };
	
	public int max;
	/**
	 * Written by the save thread each time a save runs and holds the bitmap last taken from
	 * BActivity.bmp.
	 */
	public Bitmap savebitmap;
	/**
	 * Resolved once when the class loads. File names are appended directly, so the trailing slash
	 * is needed.
	 */
	private static final String ALBUM_PATH = Environment
			.getExternalStorageDirectory() + "/mypic_data/";

	private ViewPager pager;
	private MyPageAdapter adapter;
	private ArrayList<View> listViews = null;
	RelativeLayout photo_relativeLayout;
	/**
	 * Position of the visible page, kept by pageChangeListener and used as the BActivity.bmp key
	 * when saving. It stays 0 until the first page change.
	 */
	private int count;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.photoyl);

		photo_relativeLayout = (RelativeLayout) findViewById(R.id.photo_relativeLayout);
		photo_relativeLayout.setBackgroundColor(Color.BLACK);

		Button photo_bt_save = (Button) findViewById(R.id.photo_bt_save);
		photo_bt_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							// 得到当前页的图片
							savebitmap = BActivity.bmp.get(count);
							// 保存到本地
							SimpleDateFormat sDateFormat = new SimpleDateFormat(
									"yyyyMMddhhmmss");
							// Names have one-second resolution, so two saves within the same
							// second get the same name and the later file replaces the earlier.
							String date = sDateFormat.format(new Date());
							String photoname = date + ".jpg";
							saveFile(savebitmap, photoname);
							// Reached only after saveFile returns; an IOException skips it, so no
							// toast appears when a save fails.
							handler.sendEmptyMessage(GETPIC_OK);
							System.out.println("yes");
						} catch (MalformedURLException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}).start();

			}

			// Created on the main thread while onCreate builds this listener, so handleMessage
			// runs there and can show a toast. The message code is not checked.
			Handler handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					Toast.makeText(photo_yl.this, "成功保存至my_pic文件夹！", Toast.LENGTH_SHORT)
							.show();
				}
			};

			public void saveFile(Bitmap bm, String fileName) throws IOException {
				File dirFile = new File(ALBUM_PATH);
				if (!dirFile.exists()) {
					// mkdir creates only the final mypic_data folder, not any missing parent
					// folders.
					dirFile.mkdir();
				}
				File myCaptureFile = new File(ALBUM_PATH + fileName);
				BufferedOutputStream bos = new BufferedOutputStream(
						new FileOutputStream(myCaptureFile));
				try {
					// JPEG at quality 80 of 100. The finally block closes the file even when
					// compress or flush throws.
					bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
					bos.flush();
				} finally {
					bos.close();
				}
			}
		});

		// 评论编辑
		Button comment = (Button) findViewById(R.id.comment);
		comment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				new PopupWindows(photo_yl.this, view);

			}

		});

		// 退出
		Button photo_bt_exit = (Button) findViewById(R.id.photo_bt_exit);
		photo_bt_exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				photo_yl.this.finish();
			}
		});

		pager = (ViewPager) findViewById(R.id.viewpager);

		pager.setOnPageChangeListener(pageChangeListener);
		
		// Pages are added in keySet order, and each key also indexes generals, so keys must lie
		// within 0..6. The map must hold at least one entry, because listViews is created only
		// inside initListViews.
		Set<Integer> keys = BActivity.bmp.keySet();
		for (Integer i : keys) {
			initListViews(BActivity.bmp.get(i), generals[i]);
		}

		System.out.println("listview size:" + listViews.size());
		adapter = new MyPageAdapter(listViews);
		pager.setAdapter(adapter);
		int id = getIntent().getIntExtra("ID", 0);
		
		System.out.println("current id:" + id);
		// The listener is attached first, so a non-zero id triggers onPageSelected and sets count.
		// For id 0, count keeps its initial 0, which already matches.
		pager.setCurrentItem(id);
	}

	@SuppressLint("NewApi")
	private void initListViews(Bitmap bm, String text) {

		if (listViews == null) {
			listViews = new ArrayList<View>();
		}
		FrameLayout ll = new FrameLayout(this);
		ImageView img = new ImageView(this);
		img.setBackgroundColor(Color.BLACK);
		img.setImageBitmap(bm);
		
		img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));

		ll.addView(img);

		// 动态添加图片说明文字
		TextView pictureinfo = new TextView(this);
		// Padding is in pixels. The top 900 pushes the caption down over the lower part of the
		// image, and the left and right 60 keep it off the edges.
		pictureinfo.setPadding(60, 900, 60, 0);// 设置说明文字的位置
		pictureinfo.setTextSize(18);
		pictureinfo.setTextColor(Color.WHITE);

		pictureinfo.setText(text);

		ll.addView(pictureinfo);

		listViews.add(ll);
	}

	/**
	 * 
	 * 指引页面改监听器
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			count = position;

		}

	};

	/**
	 * Every method reads the activity's listViews field directly rather than the list handed to
	 * the constructor.
	 */
	class MyPageAdapter extends PagerAdapter {

		public MyPageAdapter(ArrayList<View> listViews) {
		}

		public void setListViews(ArrayList<View> listViews) {

		}

		@Override
		public int getCount() {

			return listViews.size();
		}

		@Override
		public int getItemPosition(Object object) {

			// POSITION_NONE makes the pager treat every page as changed, so notifyDataSetChanged
			// would rebuild all of them.
			return POSITION_NONE;
		}

		@Override
		public void destroyItem(View view, int position, Object object) {
			((ViewPager) view).removeView(listViews.get(position));
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public Object instantiateItem(View container, int position) {

			// Adds the page as child 0. Any exception from addView, such as the view still having
			// a parent, is swallowed and the page is returned anyway.
			try {
				((ViewPager) container).addView(listViews.get(position), 0);
			} catch (Exception e) {

			}

			return listViews.get(position);

		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// An identity check is enough because instantiateItem returns the page view itself as
			// the key object.
			return arg0 == arg1;
		}

	}

	public class PopupWindows extends PopupWindow {
		public PopupWindows(Context mContext, View parent) {

			View view = View
					.inflate(mContext, R.layout.popcomment, null);
			view.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.fade_ins));
			LinearLayout ll_popup = (LinearLayout) view
					.findViewById(R.id.popupwindows);
			ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.push_bottom_in_2));

			setWidth(ViewGroup.LayoutParams.FILL_PARENT);
			setHeight(ViewGroup.LayoutParams.FILL_PARENT);
			// A non-null background together with outside-touchable lets a touch outside the
			// content, or the back key, dismiss the popup.
			setBackgroundDrawable(new BitmapDrawable());
			setFocusable(true);
			setOutsideTouchable(true);
			setContentView(view);
			// The popup is shown from its constructor, so creating the object displays it at the
			// bottom of the parent's window.
			showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			update();

			EditText text = (EditText) view
					.findViewById(R.id.popupwindows_editText);
			Button send = (Button) view.findViewById(R.id.popupwindows_send);
			Button cancle = (Button) view.findViewById(R.id.popupwindows_cancel);
			// 发送按钮
			send.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Toast.makeText(photo_yl.this, "发送成功！", Toast.LENGTH_SHORT)
							.show();
					dismiss();
				}
			});
			// 取消按钮
			cancle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					dismiss();
				}
			});

		}

	}
	
	/**
	 * Message code sent once a save completes; the handler does not read it.
	 */
	private int GETPIC_OK=0x123;

}

/*
 * Decodes seven drawables into the static bmp map when the album is created, and shows them in a
 * GridView through an anonymous BaseAdapter whose positions are the map's keys. A tap sends that
 * position to photo_yl as the "ID" extra.
 */
package com.landania.tabdemo2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * Album tab: shows the pictures in a grid. bmp is keyed 0..6 in the order of photo_yl.generals,
 * and tapping a picture opens photo_yl on it.
 */
public class BActivity extends Activity {
	/**
	 * Static, so AlbumTest can compare a saved file against the shown bitmap; each onCreate
	 * replaces it with a newly decoded map.
	 */
	public static Map<Integer, Bitmap> bmp;

	/**
	 * The array index becomes both the map key and the grid position, so reordering this array
	 * changes which picture each position and "ID" value stands for.
	 */
	private static final int[] PICTURES = { R.drawable.picture1, R.drawable.picture2,
			R.drawable.picture5, R.drawable.picture6, R.drawable.img_00, R.drawable.img_01,
			R.drawable.img_10 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grallery);
		bmp = new HashMap<Integer, Bitmap>();
		for (int i = 0; i < PICTURES.length; i++) {
			bmp.put(i, BitmapFactory.decodeResource(getResources(), PICTURES[i]));
		}

		GridView gallery = (GridView) findViewById(R.id.mygallery);
		gallery.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return bmp.size();
			}

			@Override
			public Object getItem(int position) {
				return bmp.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Reuses the ImageView the grid recycles when there is one, so scrolling only
				// swaps the bitmap.
				ImageView img = convertView == null ? new ImageView(BActivity.this)
						: (ImageView) convertView;
				img.setImageBitmap(bmp.get(position));
				return img;
			}
		});
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(BActivity.this, photo_yl.class);
				intent.putExtra("ID", position);
				startActivity(intent);
			}
		});
	}
}

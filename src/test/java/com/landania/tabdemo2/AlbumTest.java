/*
 * Drives the album from start to finish. It starts the B_TAB content from the launcher's tab
 * intent, taps the third picture, and starts the viewer from the intent the album fired. It then
 * checks the pager position and caption, the JPEG the save button writes to external storage, the
 * comment popup's send and cancel buttons, and that exit finishes the viewer.
 * MainTabActivityTest's helpers start each activity from an intent and pump the main looper.
 */
package com.landania.tabdemo2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics gives decoded bitmaps real pixels, which the pixel comparison after the save
 * needs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumTest {

	@Test
	public void albumOpensViewerWhichPagesSavesCommentsAndExits() throws Exception {
		BActivity album = MainTabActivityTest.start(MainTabActivityTest.tabIntent("B_TAB"));
		GridView grid = (GridView) album.findViewById(R.id.mygallery);
		assertEquals(7, grid.getAdapter().getCount());
		// getView supplies the clicked view; position 2 reaches the album's click listener, which
		// puts it in the ID extra.
		grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
		photo_yl viewer = MainTabActivityTest.start(shadowOf(album).getNextStartedActivity());

		ViewPager pager = (ViewPager) viewer.findViewById(R.id.viewpager);
		assertEquals(2, pager.getCurrentItem());
		ViewGroup page = (ViewGroup) pager.getAdapter().instantiateItem(pager, 2);
		assertEquals("第一次家庭旅行,蓝天白云...", ((TextView) page.getChildAt(1)).getText().toString());

		pager.setCurrentItem(4);
		viewer.findViewById(R.id.photo_bt_save).performClick();
		File dir = new File(Environment.getExternalStorageDirectory(), "mypic_data");
		// The save reports through a toast that may arrive after the click returns, so the looper
		// is pumped until one appears.
		MainTabActivityTest.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("成功保存至my_pic文件夹！", ShadowToast.getTextOfLatestToast());
		File[] saved = dir.listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().endsWith(".jpg"));
		BitmapFactory.Options options = new BitmapFactory.Options();
		Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath(), options);
		assertEquals("image/jpeg", options.outMimeType);
		// JPEG is lossy, so each colour channel at (60, 45) only has to match the shown bitmap to
		// within 8.
		int shown = BActivity.bmp.get(4).getPixel(60, 45);
		int written = jpeg.getPixel(60, 45);
		assertEquals(Color.red(shown), Color.red(written), 8);
		assertEquals(Color.green(shown), Color.green(written), 8);
		assertEquals(Color.blue(shown), Color.blue(written), 8);

		viewer.findViewById(R.id.comment).performClick();
		// The comment button opens a popup rather than an activity, so the popup is fetched from
		// the application's shadow.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(R.id.popupwindows_send).performClick();
		assertEquals("发送成功！", ShadowToast.getTextOfLatestToast());
		assertFalse(popup.isShowing());
		viewer.findViewById(R.id.comment).performClick();
		popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(R.id.popupwindows_cancel).performClick();
		assertFalse(popup.isShowing());

		viewer.findViewById(R.id.photo_bt_exit).performClick();
		assertTrue(viewer.isFinishing());
	}
}

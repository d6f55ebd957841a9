/*
 * Tests the weather screen against three kinds of service, chosen through the webservice system
 * property before each MainActivity is built. These are the StubServer process, an in-test
 * HttpServer that returns a fixed getWeatherbyCityNameResult, and a port with nothing listening.
 * fetch clicks a city button and pumps the main looper until the progress dialog closes, and lines
 * joins the TextViews the activity has added to its layout.
 */
package com.landania.tabdemo2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

	/** Clicks a city button and lets the main looper take the fetching thread's reply. */
	static void fetch(MainActivity activity, int cityButton) throws InterruptedException {
		activity.findViewById(cityButton).performClick();
		// This relies on the click having shown a progress dialog as the latest dialog; the wait
		// ends once the fetching thread's result has closed it.
		MainTabActivityTest.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	static String lines(LinearLayout layout) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < layout.getChildCount(); i++) {
			sb.append(((TextView) layout.getChildAt(i)).getText()).append('\n');
		}
		return sb.toString();
	}

	/** A weather service on a free port that answers every call with this getWeatherbyCityNameResult. */
	static String serviceAnswering(String result) throws Exception {
		// result goes in unescaped, so callers pass XML such as string elements, which become the
		// result's children.
		byte[] reply = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
				+ "<soap:Body><getWeatherbyCityNameResponse xmlns=\"http://WebXml.com.cn/\"><getWeatherbyCityNameResult>" + result
				+ "</getWeatherbyCityNameResult></getWeatherbyCityNameResponse></soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			// Reads the whole request before replying, so the client has finished sending when the
			// reply is written.
			exchange.getRequestBody().readAllBytes();
			exchange.sendResponseHeaders(200, reply.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(reply);
			}
		});
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@Test
	public void cityButtonsShowThatCitysWeather() throws Exception {
		System.setProperty("webservice", StubServerProcess.baseUrl());
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		LinearLayout layout = (LinearLayout) activity.findViewById(R.id.myLinearLayout);

		fetch(activity, R.id.mycity);
		assertEquals("所在省/直辖市:直辖市\n所在市: 天津\n时间: 2026-12-15 21:10:00\n温度: -4℃/5℃\n今日天气: 12月15日 晴\n"
				+ "天气实况: 今日天气实况：气温：1℃；风向/风力：西北风 3级；湿度：32%\n明日天气: 12月16日 多云\n温度: -3℃/6℃\n"
				+ "后天天气: 12月17日 阴\n温度: -2℃/4℃\n", lines(layout));

		fetch(activity, R.id.mothercity);
		assertEquals("所在省/直辖市:河北\n所在市: 廊坊\n时间: 2026-12-15 21:10:00\n温度: -7℃/3℃\n今日天气: 12月15日 晴转多云\n"
				+ "天气实况: 今日天气实况：气温：-1℃；风向/风力：北风 2级；湿度：40%\n明日天气: 12月16日 晴\n温度: -6℃/4℃\n"
				+ "后天天气: 12月17日 小雪\n温度: -5℃/2℃\n", lines(layout));
	}

	@Test
	public void unreachableServiceShowsFailureToast() throws Exception {
		int port;
		// Binding port 0 and then closing the socket leaves a port number with nothing listening,
		// so the connection is refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		System.setProperty("webservice", "http://127.0.0.1:" + port);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		fetch(activity, R.id.fathercity);
		assertEquals("获取数据失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shortOrEmptyResultShowsFailureToast() throws Exception {
		// A result with a single string element and an empty result are both too short to fill the
		// screen, and each must end in the failure toast.
		for (String result : new String[] { "<string>查询结果为空</string>", "" }) {
			System.setProperty("webservice", serviceAnswering(result));
			MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
			// Cleared after the activity is built and before the fetch, so the toast read below
			// can only come from this fetch.
			ShadowToast.reset();
			fetch(activity, R.id.mycity);
			assertEquals("获取数据失败", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void leavingDuringAFetchClosesTheProgressDialog() throws Exception {
		// The socket listens but nothing accepts the connection until after teardown, so the
		// request is still waiting while the activity is paused, stopped and destroyed.
		try (ServerSocket socket = new ServerSocket(0)) {
			System.setProperty("webservice", "http://127.0.0.1:" + socket.getLocalPort());
			ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
			controller.get().findViewById(R.id.mycity).performClick();
			controller.pause().stop().destroy();
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
			// Accepting and closing the connection makes the waiting request fail; the test then
			// waits for the failure toast that the fetching thread still posts.
			socket.accept().close();
		}
		MainTabActivityTest.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("获取数据失败", ShadowToast.getTextOfLatestToast());
	}
}

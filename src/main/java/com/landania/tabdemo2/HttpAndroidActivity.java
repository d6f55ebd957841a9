/*
 * Two buttons send the two text fields as "name" and "pwd" to the same servlet path: one as query
 * parameters of a GET, the other as a UTF-8 form body of a POST. The server base comes from the
 * "server" system property, with a fallback when it is unset. Each click builds its request on the
 * UI thread and runs it on a new thread. The worker reads the whole response body into a string
 * and posts it back with runOnUiThread, where it is shown in an AlertDialog. Any failure is only
 * printed, so no dialog appears.
 */
package com.landania.tabdemo2;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class HttpAndroidActivity extends Activity {
	EditText e1;
	EditText e2;
	Button b_get;
	Button b_post;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main2);
		e1 = (EditText) findViewById(R.id.editText1);
		e2 = (EditText) findViewById(R.id.editText2);

		// 参数拼在URL上发送请求
		b_get = (Button) findViewById(R.id.buttonget);
		b_get.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String url = System.getProperty("server", "http://10.0.2.2:8080") + "/aboutAndroid/servlet/testServlet";
				// ip10.0.2.2为本机的
				url += "?name=" + URLEncoder.encode(e1.getText().toString()) + "&pwd="
						+ URLEncoder.encode(e2.getText().toString());
				// Copied into a final local so the anonymous Runnable can read it; url itself is
				// reassigned by += and so is not effectively final.
				final String getUrl = url;
				// 请求在子线程中发送, 对话框回到UI线程显示
				new Thread(new Runnable() {
					@Override
					public void run() {
						// The request runs on a worker thread because Android rejects network
						// calls made on the main thread.
						HttpClient client = new DefaultHttpClient();
						try {
							HttpGet httpGet = new HttpGet(new URI(getUrl));
							// 发送请求
							HttpResponse httpResponse = client.execute(httpGet);
							// 得到响应信息
							HttpEntity httpEntity = httpResponse.getEntity();
							// EntityUtils.toString reads the entity to its end, so the whole reply
							// is in memory before the dialog is built.
							String str = EntityUtils.toString(httpEntity);
							// 提示对话框
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									new AlertDialog.Builder(HttpAndroidActivity.this).setMessage(str)
											.create().show();
								}
							});
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}).start();
			}
		});

		// post发送请求 ---代码几乎一样 和上面一个对比了解
		b_post = (Button) findViewById(R.id.buttonpost);
		b_post.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String url = System.getProperty("server", "http://10.0.2.2:8080") + "/aboutAndroid/servlet/testServlet";
				String name = e1.getText().toString();
				String pwd = e2.getText().toString();
				// 存储参数
				BasicNameValuePair nvp1 = new BasicNameValuePair("name", name);
				BasicNameValuePair nvp2 = new BasicNameValuePair("pwd", pwd);
				// The list order sets the field order in the encoded body, for example
				// name=a&pwd=b, with values percent-encoded as UTF-8.
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(nvp1);
				params.add(nvp2);
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							// The form entity is built on the worker thread, so an encoding
							// exception thrown here lands in the same catch as network errors.
							HttpEntity requestHttpEntity = new UrlEncodedFormEntity(
									params, "UTF-8");
							HttpPost httpPost = new HttpPost(url);
							// 设置参数
							httpPost.setEntity(requestHttpEntity);
							HttpClient client = new DefaultHttpClient();
							HttpResponse httpResponse = client.execute(httpPost);
							HttpEntity httpEntity = httpResponse.getEntity();
							String str = EntityUtils.toString(httpEntity);
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									new AlertDialog.Builder(HttpAndroidActivity.this).setMessage(str)
											.create().show();
								}
							});
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}).start();
			}
		});

	}
}

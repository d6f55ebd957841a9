/*
 * Fetches a weather forecast for a fixed city through a SOAP call and lists its fields in a
 * LinearLayout. A button click clears the old rows, shows a progress dialog and starts
 * GetWeatherTask on a new thread. The task stores the reply text in the shared field result, then
 * signals the Handler with what 1, or with -1 if anything threw. The Handler runs on the main
 * thread: it dismisses the dialog, trims the reply, hands it to PraseWeaTherUtil and adds one
 * TextView per field. Each click replaces both result and progressDialog.
 */
package com.landania.tabdemo2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class MainActivity extends Activity {
	private Button btn;
	private final int duration = Toast.LENGTH_LONG;
	private EditText cityname;
	private String result;
	private TextView textView;
	private ProgressDialog progressDialog;
	private String theCityName;
	/**
	 * Created without a Looper argument, the Handler binds to the thread that constructs the
	 * activity, so handleMessage runs on the main thread and may touch views.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Dismissed before the switch, so the dialog closes on success and on failure alike.
			progressDialog.dismiss();
			switch (msg.what) {
			case 1:
				LinearLayout myLayout = (LinearLayout) findViewById(R.id.myLinearLayout);
				PraseWeaTherUtil p;
				try {
					// Drops the first 8 and last 2 characters of the reply before parsing. A reply
					// under 10 characters throws here; length 9, for example, gives substring(8,
					// 7). When the reply has too few fields, PraseWeaTherUtil throws
					// ArrayIndexOutOfBoundsException, a subclass of the caught type, so that case
					// also shows the failure toast.
					p = new PraseWeaTherUtil(result.substring(
							8, result.length() - 2));
				} catch (IndexOutOfBoundsException e) {
					// 结果过短或为空(如城市未知), 按获取失败处理
					Toast.makeText(getApplicationContext(), "获取数据失败", duration)
							.show();
					break;
				}
				// The province goes into the fixed textView; every other field is appended as a
				// new row, which is why each click first removes all children after index 0.
				textView.setText("所在省/直辖市:" + p.getProvince());
				myLayout.addView(getTextView("所在市:" + p.getCity()));
				myLayout.addView(getTextView("时间:" + p.getTime()));
				myLayout.addView(getTextView("温度:"
						+ p.getNowDayTemperature()));
				myLayout.addView(getTextView("今日天气:"
						+ p.getNowDayWeaTher()));
				myLayout.addView(getTextView("天气实况:"
						+ p.getNowDayWeaTher_Detail()));
				myLayout.addView(getTextView("明日天气:"
						+ p.getWeaTher_Detail2()));
				myLayout.addView(getTextView("温度:"
						+ p.getTemperature2()));
				myLayout.addView(getTextView("后天天气:"
						+ p.getWeaTher_Detail3()));
				myLayout.addView(getTextView("温度:"
						+ p.getTemperature3()));
				break;

			case -1:
				Toast.makeText(getApplicationContext(), "获取数据失败", duration)
						.show();
				break;

			}

		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// 获取textView控件
		textView = (TextView) findViewById(R.id.textview1);

		Button btn1 = (Button) findViewById(R.id.mycity);
		btn1.setOnClickListener(

		new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				LinearLayout myLayout = (LinearLayout) findViewById(R.id.myLinearLayout);
				theCityName = "天津";
				// The loop always removes index 1 because later children shift down after each
				// removal. With 4 children it runs 3 times and leaves only the first child.
				int count = myLayout.getChildCount();
				if (count > 1) {
					for (int i = 1; i < count; i++) {
						myLayout.removeViewAt(1);
					}
				}
				progressDialog = new ProgressDialog(MainActivity.this);
				progressDialog.setMessage("正在获取天气数据...");
				progressDialog.show();
				new Thread(new GetWeatherTask(theCityName)).start();
			}

		});

		Button btn2 = (Button) findViewById(R.id.mothercity);
		btn2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				LinearLayout myLayout = (LinearLayout) findViewById(R.id.myLinearLayout);
				theCityName = "廊坊";
				int count = myLayout.getChildCount();
				if (count > 1) {
					for (int i = 1; i < count; i++) {
						myLayout.removeViewAt(1);
					}
				}
				progressDialog = new ProgressDialog(MainActivity.this);
				progressDialog.setMessage("正在获取天气数据...");
				progressDialog.show();
				new Thread(new GetWeatherTask(theCityName)).start();
			}

		});

		Button btn3 = (Button) findViewById(R.id.fathercity);
		btn3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				LinearLayout myLayout = (LinearLayout) findViewById(R.id.myLinearLayout);
				theCityName = "廊坊";
				int count = myLayout.getChildCount();
				if (count > 1) {
					for (int i = 1; i < count; i++) {
						myLayout.removeViewAt(1);
					}
				}
				progressDialog = new ProgressDialog(MainActivity.this);
				progressDialog.setMessage("正在获取天气数据...");
				progressDialog.show();
				new Thread(new GetWeatherTask(theCityName)).start();
			}

		});

	}

	@Override
	protected void onDestroy() {
		// 正在获取时离开, 关闭进度框, 以免窗口泄漏
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	private TextView getTextView(String content) {
		TextView tv = new TextView(this);
		tv.setTextSize(16);
		tv.setTextColor(Color.parseColor("#222222"));
		tv.setText(content);
		return tv;
	}

	private class GetWeatherTask implements Runnable {
		String theCityName = "";

		public GetWeatherTask(String theCityName) {
			this.theCityName = theCityName;
		}

		@Override
		public void run() {
			try {
				// result is written before the message is sent, so the Handler reads the reply
				// that this task fetched.
				result = getRemoteInfo(theCityName);
				handler.obtainMessage(1).sendToTarget();
			} catch (Exception e) {
				e.printStackTrace();
				handler.obtainMessage(-1).sendToTarget();
			}
		}

	}

	/**
	 * Builds a SOAP 1.0 request with a single theCityName property and posts it to the endpoint,
	 * which comes from the "webservice" system property. The call blocks the calling thread, and
	 * in this class it is called only from GetWeatherTask.
	 */
	public String getRemoteInfo(String theCityName) {
		String nameSpace = "http://WebXml.com.cn/";
		String methodName = "getWeatherbyCityName";
		String endPoint = System.getProperty("webservice", "http://webservice.webxml.com.cn")
				+ "/WebServices/WeatherWebService.asmx";
		String soapAction = "http://WebXml.com.cn/getWeatherbyCityName";
		SoapObject rpc = new SoapObject(nameSpace, methodName);
		rpc.addProperty("theCityName", theCityName);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER10);
		envelope.bodyOut = rpc;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(rpc);

		HttpTransportSE transport = new HttpTransportSE(endPoint);

		// Errors from the call are printed, not rethrown, and the body is read anyway. A null or
		// non-SoapObject bodyIn makes the cast or getProperty throw, which GetWeatherTask reports
		// as message -1.
		try {
			transport.call(soapAction, envelope);
		} catch (Exception e) {
			e.printStackTrace();
		}
		SoapObject detail = (SoapObject) envelope.bodyIn;
		// Returns the first property of the response body as text; that text is what the Handler
		// trims and parses.
		return detail.getProperty(0).toString();

	}

}

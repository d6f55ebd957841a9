/*
 * Collects the form fields and a radio selection, posts them as a URL-encoded form to a
 * registration servlet, and shows the server's reply in a dialog. onCreate finds the views once.
 * Each press of the register button reads them, builds a fresh parameter list and starts a
 * background thread, because the network call must not run on the UI thread.
 */
package com.landania.tabdemo2;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class Register extends Activity {
	Button b_register,b_post;
	EditText e1,e2,e3;
	RadioGroup e4;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);
        e1=(EditText)findViewById(R.id.usernameRegister);
        e2=(EditText)findViewById(R.id.passwordRegister);
        e3=(EditText)findViewById(R.id.ageRegister);
        e4=(RadioGroup)findViewById(R.id.sexRegister);
        b_register=(Button)findViewById(R.id.Register);
        b_register.setOnClickListener(new View.OnClickListener(){
        public void onClick(View v){
            	// The base URL comes from the system property server when it is set, otherwise
            	// from the built-in default, and the servlet path is appended to it.
            	String url=System.getProperty("server", "http://192.168.155.1:8080")+"/aboutAndroid/servlet/RegisterServlet";
             	String phone=e1.getText().toString();
             	String email=e2.getText().toString();
             	String place=e3.getText().toString();
             	// read the selection at click time so the user's current choice is sent
             	RadioButton radioButton=(RadioButton)findViewById(e4.getCheckedRadioButtonId());
             	String sex=radioButton.getText().toString();
            	
            	// The values go out under the keys phone, email, place and ID, and the encoded
            	// body keeps the order in which they are added to the list below.
            	BasicNameValuePair phoneNumer=new BasicNameValuePair("phone",phone);
            	BasicNameValuePair email2=new BasicNameValuePair("email",email);
            	BasicNameValuePair place2=new BasicNameValuePair("place",place);
            	BasicNameValuePair IDnumber=new BasicNameValuePair("ID",sex);
            	List<NameValuePair> list=new ArrayList<NameValuePair>();
            	list.add(phoneNumer);
            	list.add(email2);
            	list.add(place2);
            	list.add(IDnumber);
            	// the request goes on its own thread; the reply is shown back on the UI thread
            	new Thread(new Runnable(){
            	public void run(){
            	try{
            		// UTF-8 encoding keeps non-ASCII input intact in the form body.
            		HttpEntity requestHttpEntity=new UrlEncodedFormEntity(list, "UTF-8");
            		HttpPost request=new HttpPost(url);
            		request.setEntity(requestHttpEntity);
            		HttpClient httpClient=new DefaultHttpClient();
            		HttpResponse response=httpClient.execute(request);
            		// The whole response body is read into a string here, off the UI thread,
            		// before any dialog is built.
            		String yy=EntityUtils.toString(response.getEntity());
            		// Dialogs may only be created on the UI thread, so the reply is handed back
            		// through runOnUiThread.
            		runOnUiThread(new Runnable(){
            		public void run(){
            		new AlertDialog.Builder(Register.this).setMessage(yy).create().show();
            		}
            		});
            	}catch(Exception e){
            		// Any failure, whether in encoding, the network call or reading the body, is
            		// only printed, so no dialog appears and the user sees nothing.
            		e.printStackTrace();
            	}
            	}
            	}).start();
            }
        });
	}
}

/*
 * Builds a plain vertical screen with three buttons and a result line, and drives the SDK through
 * the Matrix class. It calls init in onCreate, login, pay and the account centre from the buttons,
 * and destroy in onDestroy. Login and pay results come back through listeners that write what they
 * received into the result TextView. The account centre call has no listener, so it changes
 * nothing on this screen.
 */
package com.seldenix.example;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldenix.common.LoginCallData;
import com.seldenix.common.LoginErrorMsg;
import com.seldenix.common.OnLoginListener;
import com.seldenix.common.OnPayListener;
import com.seldenix.common.PayCallData;
import com.seldenix.matrix.Matrix;

/**
 * The game's part, and no more: init the SDK, then login, pay and the account centre, showing
 * what the listeners receive.
 */
public class ExampleActivity extends Activity {
	public TextView result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Matrix.init runs before any button exists, so every login, pay or centre call made from
		// a click comes after it.
		Matrix.init(this);

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		result = new TextView(this);
		root.addView(button("登录", new View.OnClickListener() {
			public void onClick(View v) {
				Matrix.login(ExampleActivity.this, new OnLoginListener() {
					public void onLoginSuccess(LoginCallData data) {
						result.setText("login uin=" + data.getUserId() + " token=" + data.getSign());
					}

					public void onLoginFailer(LoginErrorMsg error) {
						result.setText("login failed " + error.getMsg());
					}
				});
			}
		}));
		root.addView(button("支付", new View.OnClickListener() {
			public void onClick(View v) {
				Matrix.pay(ExampleActivity.this, "6", "example-extra", new OnPayListener() {
					public void onPayResult(PayCallData data) {
						result.setText("pay code=" + data.getCode() + " msg=" + data.getMsg());
					}
				});
			}
		}));
		root.addView(button("用户中心", new View.OnClickListener() {
			public void onClick(View v) {
				Matrix.goToCenter(ExampleActivity.this);
			}
		}));
		root.addView(result);
		setContentView(root);
	}

	private Button button(String text, View.OnClickListener listener) {
		Button button = new Button(this);
		button.setText(text);
		button.setOnClickListener(listener);
		return button;
	}

	@Override
	protected void onDestroy() {
		// Matrix.destroy gets the activity before super.onDestroy runs.
		Matrix.destroy(this);
		super.onDestroy();
	}
}

/*
 * Builds the message-centre page and fills its list once from NetHelper.mailListNet for
 * GlobalVariables.uin. A successful response builds a new list of mails, keeping only id and
 * title, and installs a new BaseMessageCenterMail. That adapter is also stored in the static base
 * field, so code outside this view can reach the current one.
 */
package com.seldenix.activity.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.seldenix.activity.view.base.BaseMessageCenterMail;
import com.seldenix.model.MessageCenterMailEntity;
import com.seldenix.net.NetHelper;
import com.seldenix.tool.GlobalVariables;
import com.seldenix.utils.LayoutUtils;
import com.seldenix.utils.SdkHttpListener;
import com.seldenix.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 消息中心：列出帐号的邮件，删除后由 base 刷新列表
 */
@SuppressLint({ "ShowToast", "ViewConstructor" })
public class MessageCenterMail extends LinearLayout {
	public static BaseMessageCenterMail base;
	private ListView listView;

	public MessageCenterMail(final Activity activity) {
		super(activity);
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(LayoutUtils.WHITE);
		setLayoutParams(GlobalVariables.set_KuanGao());
		addView(BasePage.main_title_init(activity, "消息中心"));
		addView(BasePage.tv_xian(activity, 2));
		listView = BasePage.ListView_KongJian(listView, activity);
		addView(listView);

		// No network check or progress dialog here; an empty response or a non-zero state leaves
		// the list empty.
		NetHelper.mailListNet(new SdkHttpListener() {
			@Override
			public void onResponse(String response) {
				if (Utils.isEmpty(response)) {
					return;
				}
				try {
					JSONObject json = new JSONObject(response);
					if (!json.getString("state").equals("0")) {
						Toast.makeText(activity, json.getString("msg"), 1000).show();
						return;
					}
					ArrayList<MessageCenterMailEntity> list = new ArrayList<MessageCenterMailEntity>();
					JSONArray array = json.getJSONArray("data");
					for (int i = 0; i < array.length(); i++) {
						MessageCenterMailEntity entity = new MessageCenterMailEntity();
						// A missing id or title throws inside the try, so no adapter is set at
						// all.
						entity.setId(array.getJSONObject(i).getString("id"));
						entity.setTitle(array.getJSONObject(i).getString("title"));
						list.add(entity);
					}
					base = new BaseMessageCenterMail(activity, list);
					listView.setAdapter(base);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Cancelling does nothing; the list simply stays as it was.
			@Override
			public void onCancelled() {
			}
		}, activity, GlobalVariables.uin, "");
	}
}

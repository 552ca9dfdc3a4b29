/*
 * Shows one payment platform's icon inside a RelativeLayout and swaps it for that platform's
 * selected icon on demand. The constructor only stores the platform and sizes, so init() must run
 * before selectIcon(), because init() creates the ImageView whose bitmap selectIcon() replaces.
 * Both images are loaded through BitmapAssets from the path strings that the PayPlatformVO
 * returns.
 */
package com.seldenix.activity.view.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.seldenix.model.PayPlatformVO;
import com.seldenix.tool.BitmapAssets;
import com.seldenix.tool.GlobalVariables;

/**
 * 支付icon，选中时替换成另一个
 */
@SuppressLint("ViewConstructor")
public class PayIconComponent extends RelativeLayout {

    private Activity activity;

    private PayPlatformVO payPlatformVO;
    private ImageView payIcon;
    
    private int payIconWidth;
    private int payIconHeight;

    public PayIconComponent(Activity context, PayPlatformVO payPlatformVO, int payIconWidth, int payIconHeight) {
        super(context);
        // The params are LinearLayout ones, which match a LinearLayout parent. Width is the given
        // icon width and height wraps the content, and the 25 px right padding spaces this icon
        // from the next one.
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(payIconWidth,LinearLayout.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        setPadding(0, 0, 25, 0);
        this.activity=context;
        this.payPlatformVO=payPlatformVO;
        this.payIconWidth=payIconWidth;
        this.payIconHeight=payIconHeight;
    }
    
    /**
     * 获取平台信息
     */
    public PayPlatformVO getPlaformVO() {
        return payPlatformVO;
    }

    public void init() {
        payIcon= new ImageView(activity);
        payIcon.setLayoutParams(GlobalVariables.set_kuandu_gaodu_num(payIconWidth,payIconHeight));
        payIcon.setImageBitmap(BitmapAssets.getBitmapAssBitmap(activity, payPlatformVO.getIcon()));
        addView(payIcon);
    }

    /**
     * 设置是否选中
     */
    public void selectIcon(boolean isSelect) {
        // true loads getSelectIcon(); false reloads getIcon(), the same image that init() first
        // shows.
        if (isSelect) {
        	//设置选中的图标
            payIcon.setImageBitmap(BitmapAssets.getBitmapAssBitmap(activity, payPlatformVO.getSelectIcon()));
        }else{
        	//设置未选中的图标
            payIcon.setImageBitmap(BitmapAssets.getBitmapAssBitmap(activity, payPlatformVO.getIcon()));
        }
    }
}

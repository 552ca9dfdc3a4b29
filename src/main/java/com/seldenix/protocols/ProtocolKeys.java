/*
 * Defines the string keys, plus a few fixed values, that the SDK uses to name fields in requests,
 * results and settings, grouped by feature: payment orders, login options, account center, prompt
 * dialogs, social sharing, gifts and pay types. The nested holders DlgType, ShareButtonFlg and
 * PayType collect the allowed values for some of these keys. The class has no behaviour or state;
 * every field is a compile-time constant, so a changed value only reaches other classes once they
 * are recompiled.
 */
package com.seldenix.protocols;

/**
 * 协议字段
 * 
 */
public class ProtocolKeys {
	//_IN_字段：业务SDK在调用xsdk.公共模块时传的参数
	//_OUT_字段：业务SDK从公共模块获得的返回值
	//APP_字段：业务SDK的基础参数
	//客户端独有字段：本地客户端使用
	
	
	
	//客户端独有字段
	public static final String NOTIFY_URL = "notify_url";
	
	/**
	 * Unlike its neighbours this is a field value, not a key: the ISO 4217 code for Chinese yuan,
	 * so it belongs in a map's value slot and never as a key.
	 */
	public static final String CURRENCY = "CNY";
	
	//_IN_字段
	// 支付宝订单字段
	public static final String SUBJECT = "subject";
	public static final String DISCOUNT = "discount";
	
	// 支付宝其他必选字段
	public static final String RETURN_URL = "return_url";
	
	// 创建订单的时候传入
	public static final String APP_NOTIFY_URL = "app_notify_url";
	public static final String EXTRA_PARAM = "extra_param";
	public static final String ORDER_PAY = "order_pay";
	public static final String MONEY_SUM = "money_sum";
	/**
	 * ROLENAME, SERVERNAME, SERVERID and ROLEGRADE drop the underscore in the constant name but
	 * keep it in the key, e.g. ROLENAME is role_name.
	 */
	public static final String ROLENAME = "role_name";
	public static final String SERVERNAME = "server_name";
	public static final String SERVERID = "server_id";
	public static final String ROLEGRADE = "role_grade";
	
	// %用户名 %密码 %金钱 %金钱类型:游戏币 %日期 %商品ID %商品名 %等级 %渠道ID %游戏id %支付方式 %安全码
	public static final String PAY_SIGN = "sign";
	
	/**
	 * Keys that describe the call itself rather than the item being bought.
	 */
	public static final String FUNCTION_CODE = "function_code";
	public static final String CALLBACK_ID = "callback_id";
	
	public static final String INSDK_VERSION = "insdk_version";
	
	// 默认竖屏
	public static final String IS_SCREEN_ORIENTATION_LANDSCAPE = "screen_orientation";
	
	// 默认显示
	public static final String IS_SHOW_FLOAT = "show_float";
	
	// 默认不透明
	public static final String IS_LOGIN_BG_TRANSPARENT = "login_bg_transparent"; 
	
	// 是否由SDK内部调用
	public static final String IS_IN_SDK_CALL = "is_in_sdk_call";
	   
	//UI背景图片，适用android
	public static final String UI_BACKGROUND_PICTRUE = "ui_background_pictrue";
	//UI背景图片在assets文件夹下的存放路径
	public static final String UI_BACKGROUND_PICTURE_IN_ASSERTS = "ui_background_picture_in_assets";
	//UI背景图片为无效值
	public static final String UI_BACKGROUND_PIC_INVALID = "ui_bg_invalid";
	
	// 商品ID 应用中维护的商品ID
	public static final String PRODUCT_ID = "product_id";
	// 商品名 应用中维护的商品名称
	public static final String PRODUCT_NAME = "product_name";
	// 应用名 用于展示在充值中心和短信内容中
	public static final String APP_NAME = "app_name";
	// 渠道用户ID
	public static final String APP_USER_ID = "app_user_id";
	// 渠道用户名
	public static final String APP_USER_NAME = "app_user_name";
	// 应用订单号
	public static final String APP_ORDER_ID = "app_order_id";
	// 实际应收金额，字典，
	public static final String AMOUNT = "amount";
	// 元宝比例
	public static final String RATE = "rate";
	
	//支付类型相关参数
	public static final String NOTIFY_URI = "notify_uri";
	public static final String APP_EXT_1 = "app_ext_1";
	public static final String APP_EXT_2 = "app_ext_2";
	public static final String BANK_CODE = "bank_code";
	/**
	 * RETURN_URI ("return_uri") is a different key from RETURN_URL ("return_url"), just as
	 * NOTIFY_URI is from NOTIFY_URL; the two spellings are not interchangeable when reading or
	 * writing a map.
	 */
	public static final String RETURN_URI = "return_uri";
	public static final String REQUEST_URL = "request_url";
	/**
	 * The strings differ from the constant names: PAY_TYPE is stored as pay_type_definition and
	 * DEFAULT_PAY_TYPE as pay_type_default, so search by the string when tracing these fields.
	 */
	public static final String PAY_TYPE = "pay_type_definition";
	public static final String DEFAULT_PAY_TYPE = "pay_type_default";
	//沙盒用户ID
	public static final String sdk_USER_ID = "sdk_user_id";
	
	//游戏framework中记的用户登陆凭证字段
	public static final String ACCESS_TOKEN = "access_token";
	/***************** sms base ******************************/
	public static final String SMS_PAY_FEE_TYPE = "fee_type";
	/***************** sms base ******************************/
	public static final String SMS_PAY_CP_ID = "cp_id";
	/***************** sms base ******************************/
	public static final String SMS_PAY_CP_SERVICE_ID = "cp_serviceid";
	/***************** sms base ******************************/
	public static final String SMS_PAY_CONSUMER_CODE = "consumer_code";
	/***************** sms base ******************************/
	public static final String SMS_PAY_FID = "fid";
	/***************** sms base ******************************/
	public static final String SMS_PAY_PACKAGE_ID = "package_id";
	/***************** sms base ******************************/
	public static final String SMS_PAY_CP_SIGN = "cp_sign";
	 //sms短信支付的公司名字
	public static final String SMS_PAY_COMPAY_NAME = "sms_compay_name";
	
	//设置显示该插件打开后默认显示的tab页
	//##默认为0
	//0-问题反馈页面
	//1-在线客服
	//2-游戏公告
	//3-工单查询
	//4-营业厅
	public static final String CUSTOM_SERVICE_DEFAULT_TAB = "custom_service_default_tab";
	
	//账号设置插件界面默认选中的菜单tab
	//0-换头像 1-设置名称 2-修改密码 3-绑定手机 4-绑定qq 5-绑定微博 6-实名认证 7-绑定邮箱
	public static final String ACCOUNT_SETTING_CHECKED_MENU = "checked_menu";
	//bbs
	//bbs 发布帖子被传入的图片路径
	public static final String BBS_POST_EXTRA_SNAP_PATH = "snap_path";
	
	//网游中心bbs sysMessage fragment的savedInstanceState标记，false表示非savedInstanceState加载数据
	public static final String HAS_SAVED_INSTANCE_STATE = "has_saved_instance_state";
	//网游中心bbs 站内消息expandableList默认展开某个分组
	public static final String SYSMSG_LIST_EXPAND_MSGID = "sysmsg_list_expand_msg";
	
	/**
	 * Bare url key; every other URL key in this class carries a prefix such as notify_, return_,
	 * request_ or share_.
	 */
	public static final String URL = "url";
	
	//申请微信授权插件
	//授权参数的响应类型
	public static final String RESPONSE_TYPE = "response_type";
	
	//账号登录后返回游戏的标记，true表示返回，false表示不返回
	public static final String LOGIN_RESULT_BACK = "login_result_back";
	
	//登录插件
	//protocol update for login 可以在这个区分
	public static final String STATE = "state";
	/**
	 * Credential keys for the login plugin; the strings name the fields only and hold no default
	 * values.
	 */
	public static final String LOGIN_NAME = "login_name";
	public static final String LOGIN_PWD = "login_pwd";
	public static final String LOGIN_TYPE = "login_type";//从本地列表登录为1,其他为0
	
	//关于响应类型
	public static final String RESPONSE_TYPE_TOKEN = "token";
	
	//是否支持网络断开后的本地登陆,默认为不支持
	public static final String IS_SUPPORT_OFFLINE = "support_offline";
	
	//默认为true，当为false的时候不显示登录页面autologin switch 按钮
	public static final String IS_SHOW_AUTOLOGIN_SWITCH = "show_autologin_switch";
	
	//默认为false， 当为true的时候，就算是auto login 也显示界面
	public static final String IS_AUTOLOGIN_NOUI = "autologin_noui";
	
	//默认为false，当上一次自动登录失败时，是否显示登录界面
	public static final String IS_SHOW_LOGINDLG_ONFAILED_AUTOLOGIN = "show_dlg_on_failed_autologin";
	
	//判断启动应用后是否走走一遍自动登录登录过程，默认为true
	public static final String IS_TRY_AUTOLOGIN = "try_auto_login";
	
	//登录界面是否显示关闭按钮：默认不显示,true：显示,false:不显示
	public static final String IS_LOGIN_SHOW_CLOSE_ICON = "login_show_close_icon";
	
	//账号中心
	//账号中心跳过引导
	public static final String HIDE_GUIDE = "hide_guide";
	//账号中心引导标志
	public static final String GUIDE_FLG = "guide_flg";
	//退出引导对话框：无引导
	public static final int GUIDE_FLG_VALUE_NONE = 0;
	//退出引导对话框：引导修改昵称
	public static final int GUIDE_FLG_VALUE_MODIFY_NICK = 1;
	//退出引导对话框：引导绑定手机
	public static final int GUIDE_FLG_VALUE_BIND_PHONE = 2;
	//退出引导对话框：引导修改头像
	public static final int GUIDE_FLG_VALUE_MODIFY_HEAD = 4;
	//账号中心隐藏欢迎对话框
	public static final String IS_HIDE_WELLCOME = "hide_wellcom";
	//是否开启社交分享的debug模式,debug模式下每次分享都会弹框
	public static final String IS_SOCIAL_SHARE_DEBUG = "social_share_debug";
	
	//账号相关
	//账号绑定，取回密码，验证码输入，验证码下发，确认注册时
	//sdk返回给前端的提示信息
	public static final String BING_MESSAGE = "bind_message";
	//绑定输入的账号时前端后台检查对应账号返回的提示信息
	public static final String CHECK_MESSAGE = "check_message";
	//取回密码，填写账号后，下一界面用户名
	public static final String REG_USERNAME = "register_name";
	
	//自定义提示盒相关
	public static final String PROMPT_DLG_TITLE = "dlg_title";
	/**
	 * Text keys for the custom prompt dialog: its body and the labels of the OK and cancel
	 * buttons.
	 */
	public static final String PROMPT_DLG_TEXT = "dlg_text";
	public static final String PROMPT_DLG_OKBTN_TXT = "dlg_okbtn_txt";
	public static final String PROMPT_DLG_CANCELBTN_TXT = "dlg_cancelbtn_txt";
	//提示盒的类型，ok, ok_cancel
	public static final String PROMPT_DLG_TYPE = "dlg_type";
	
	/**
	 * Allowed values for the PROMPT_DLG_TYPE entry; these two strings are the only dialog types
	 * defined here.
	 */
	public static class  DlgType {
		public static final String OK = "ok";
		public static final String OK_CANCEL = "ok_cancel";
	}
	
	// 宝箱 绑定昵称
	public static final String NICK_NAME = "nick_name";
	// 宝箱 用户头像
	public static final String HEAD_SHOT = "head_shot";
	
	// 微博平台 分享图片
	public static final String HEAD_TYPE = "head_type";
	
	
	// 微博平台 微博好友列表
	public static final String FETCH_PLATFORM_FRIENDS = "fetch_platform_friends";
	// 微博平台 广州好友列表
	public static final String WEIBO_BIND_URL = "weibo_bind_url";
	// 微博好友列表
	public static final String START = "start";
	/**
	 * Friend-list keys are bare words such as start, count and type, so they share nothing with
	 * the weibo_ or share_ prefixes used by nearby keys.
	 */
	public static final String COUNT = "count";
	public static final String TOPNID = "topnid";
	public static final String ORDERBY = "orderby";
	public static final String SOURCE = "source";//源用户
	public static final String TYPE = "type";//对 谁的操作
	
	// 微博分享
	public static final String WEIBO_UID = "weibo_uid";
	/**
	 * Weibo share keys; SCORE, PHONE and SMS carry no weibo_ prefix even though they sit in this
	 * group.
	 */
	public static final String WEIBO_CONTENT = "weibo_content";
	public static final String WEIBO_CONTENT_PIC = "weibo_content_pic";
	public static final String SCORE = "score";
	public static final String PHONE = "phone";
	public static final String SMS = "sms";
	public static final String WEIBO_NICK = "weibo_nick";
	
	// 我的界面 QQ平台
	public static final String QID = "qid";
	//腾讯是否排除移动QQ中已经安装该游戏的好友
	public static final String EXCLUD_OTHRE_GAME_FRIENDS = "exclud_other_game_friends";
	//弹出邀请框来源
	public static final String FROM = "from";
	//用户输入的昵称模糊查找
	public static final String NICK_LIKE = "nick_lick";
	
	//分享相关
	public static final String SHARE_TITLE = "share_title";
	/**
	 * Content keys for a share: description, picture, icon and slot, each a separate entry.
	 */
	public static final String SHARE_DESC = "share_desc";
	public static final String SHARE_PIC = "share_pic";
	public static final String SHARE_ICON = "share_icon";
	public static final String SHARE_SLOT = "share_slot";
	//	支持分享按钮显示标记，各表示为：
	//	1微信分享朋友圈，2微信分享朋友
	//	4微博，8短信，16复制到粘贴板
	//	SHOW_ALL为全部显示
	public static class ShareButtonFlg {
		/**
		 * Bit flags for SHARE_BUTTON_FLG: combine with bitwise OR, e.g. SHOW_WX_TIMELINE |
		 * SHOW_WEIBO = 1 | 4 = 5, and test with AND, as 5 & SHOW_SMS = 0.
		 */
		public static final int SHOW_WX_TIMELINE = 1;
		public static final int SHOW_WX_FRIENDS = 1 << 1;
		public static final int SHOW_WEIBO = 1 << 2;
		public static final int SHOW_SMS = 1 << 3;
		public static final int SHOW_COPY = 1 << 4;
		/**
		 * 0xFF is 255, so it sets all five defined bits (1, 2, 4, 8 and 16, which sum to 31) and
		 * three higher bits that have no named flag.
		 */
		public static final int SHOW_ALL = 0xFF;
	}
	public static final String SHARE_ID = "share_id";
	public static final String SHARE_URL = "share_url";
	/**
	 * Key under which a ShareButtonFlg bit mask is stored, next to the share id and share url.
	 */
	public static final String SHARE_BUTTON_FLG = "share_btn_flg";
	
	//游戏礼包相关
	public static final String GIFT_ID = "gift_id";
	/**
	 * Gift keys; IS_EXCHANGE_LOG and EXCHANGE_OK are the only ones here without the gift_ prefix.
	 */
	public static final String IS_EXCHANGE_LOG = "is_exchange_log";
	public static final String GIFT_TYPE = "gift_type"; 
	public static final String GIFT_NAME = "gift_name";
	public static final String GIFT_ICON = "gift_icon";
	public static final String GIFT_CODE = "gift_code";
	public static final String EXCHANGE_OK = "exchange_ok";

	//动态计费使用
	public static final String IS_DYNAMIC_PAY = "is_dynamic_pay";
	
	//支付方式
	public interface PayType {
		/**
		 * Interface fields are implicitly public static final; these are the literal pay-type
		 * codes, and several differ from their names, e.g. MOBILE_BANKCARD is BANK_QUICKPAY and
		 * MO9_PAY is CREDIT_MO9.
		 */
		String ALIPAY = "zfb";
		String JCARD = "JCARD";
		String MOBILE_CARD = "MOBILE_CARD";
		String MOBILE_BANKCARD = "BANK_QUICKPAY";
		String MO9_PAY = "CREDIT_MO9";
		String CMCC_SMS_PAY = "SMS";
	}
	
}

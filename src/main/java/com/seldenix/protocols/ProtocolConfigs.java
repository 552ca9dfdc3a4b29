package com.seldenix.protocols;

/**
 * 功能码
 * 
 */
public class ProtocolConfigs {
	
	
	// PN基础功能码
	// 用户相关
	/**
	 * 登录
	 */
	public static final int FUNC_CODE_LOGIN = 101;
	/**
	 * 切换帐号
	 */
	public static final int FUNC_CODE_SWITCH_ACCOUNT = 102;
	/**
	 * 用户注册
	 */
	public static final int FUNC_CODE_REGISTER = 103;
	/**
	 * 用户注销
	 */
	public static final int FUNC_CODE_LOGOUT = 104;
	
	// 财务相关
	public static final int FUNC_CODE_PAY = 201;
	
	/**
	 * 账号中心
	 */
	public static final int FUNC_CODE_ACCOUNT_CENTER = 202;
	
	/**
	 * 帮助
	 */
	public static final int FUNC_HELP = 203;
	
	
}

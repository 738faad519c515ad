/*
 * A string-keyed map that carries per-send data alongside a message content and phone number fixed
 * at creation. The constructor is private, so of is the only way to build one.
 */
package com.tallera.sms;

import java.util.HashMap;

/**
 * 操作对象的上下文信息
 */
public class SMSOperateContext extends HashMap<String, Object> {
	
	/**
	 * 存储校验失败错误信息
	 */
	public static final String KEY_VALIDATE_MSG = "__validate_msg_";
	/**
	 * 存储运行时错误信息
	 */
	public static final String KEY_ERROR_MSG = "__error_msg_";

	private static final long serialVersionUID = 1L;
	private final String content;
	private final String phoneNum;

	private SMSOperateContext(String content, String phoneNum) {
		this.content = content;
		this.phoneNum = phoneNum;
	}

	public String getContent() {
		return content;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public static SMSOperateContext of(String content, String phoneNum) {
		return new SMSOperateContext(content, phoneNum);
	}
}

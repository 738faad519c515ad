/*
 * Example operater that prints each message with its phone number and the sign variable from the
 * loaded config.
 */
package com.tallera.sms.example;

import com.tallera.sms.SMSOperateContext;
import com.tallera.sms.support.AbstractSMSOperater;

/**
 * 示例: 把短信打印到控制台的SMS配置
 */
public class ConsoleSmsOperater extends AbstractSMSOperater {

	@Override
	protected void doSend(SMSOperateContext context) {
		String sign	= getConfig().getVariables().getProperty("sign");
		System.out.println("send to " + context.getPhoneNum() + ": " + context.getContent() + " [" + sign + "]");
	}

}

/*
 * Sends two messages through a manager built from an example XML file, then sends one with an
 * empty number and prints the refusal message an interceptor left in its context.
 */
package com.tallera.sms.example;

import com.tallera.sms.SMSOperateContext;
import com.tallera.sms.support.SMSOperaterManager;

/**
 * 示例: 从XML配置发送短信
 */
public class SmsExample {

	public static void main(String[] args) {
		SMSOperaterManager manager	= new SMSOperaterManager("src/test/resources/sms-example.xml");
		manager.init();

		manager.send(SMSOperateContext.of("Your code is 1234", "13800000000"));
		manager.send(SMSOperateContext.of("Your order has shipped", "13900000000"));

		SMSOperateContext refused	= SMSOperateContext.of("Nobody gets this", "");
		manager.send(refused);
		// This prints null unless a configured interceptor such as PhoneNumInterceptor stored a
		// message under this key.
		System.out.println("refused: " + refused.get(SMSOperateContext.KEY_VALIDATE_MSG));
	}
}

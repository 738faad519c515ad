/*
 * Example interceptor that refuses a send whose phone number is null or empty, leaving the reason
 * in the context under KEY_VALIDATE_MSG, and prints the number after sending and on completion.
 */
package com.tallera.sms.example;

import com.tallera.sms.SMSOperateContext;
import com.tallera.sms.support.SMSOperaterInterceptorAdapter;

/**
 * 示例: 拒绝空手机号的拦截器
 */
public class PhoneNumInterceptor extends SMSOperaterInterceptorAdapter {

	@Override
	public boolean preHandle(SMSOperateContext context) {
		if( context.getPhoneNum() == null || context.getPhoneNum().isEmpty() ) {
			context.put(SMSOperateContext.KEY_VALIDATE_MSG, "phone number is empty");
			// As the manager tests show, an interceptor whose preHandle returns false gets no
			// afterCompletion call.
			return false;
		}
		return true;
	}

	@Override
	public void postHandler(SMSOperateContext context) {
		System.out.println("postHandler: " + context.getPhoneNum());
	}

	@Override
	public void afterCompletion(SMSOperateContext context, Exception ex) {
		System.out.println("afterCompletion: " + context.getPhoneNum() + ", exception: " + ex);
	}
}

/*
 * No-op interceptor whose callbacks do nothing; subclasses override only what they need.
 */
package com.tallera.sms.support;

import com.tallera.sms.SMSOperateContext;

/**
 * sms拦截器的抽象类
 */
public class SMSOperaterInterceptorAdapter implements SMSOperaterInterceptor {

	@Override
	public boolean preHandle(SMSOperateContext context) {
		// Returning true lets the chain continue to the send.
		return true;
	}

	@Override
	public void postHandler(SMSOperateContext context) {
		
	}

	@Override
	public void afterCompletion(SMSOperateContext context, Exception ex) {
		
	}
}

package com.tallera.sms.support;

import com.tallera.sms.SMSOperateContext;

/**
 * Calls nest: preHandle runs in list order, postHandler and afterCompletion in reverse.
 */
public interface SMSOperaterInterceptor {

	/**
	 * sms执行前进行拦截
	 *
	 * @param context 执行的上下文
	 * @return boolean 如果返回为false，则停止继续执行; 否则为继续执行
	 */
	boolean preHandle(SMSOperateContext context);

	/**
	 * sms执行后进行拦截
	 */
	void postHandler(SMSOperateContext context);

	/**
	 * sms执行完成后进行拦截
	 */
	void afterCompletion(SMSOperateContext context, Exception ex);
}

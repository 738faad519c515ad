package com.tallera.sms;

/**
 * 操作sms对象的接口
 *
 * 实现该接口时候，需要注意如下：
 * 1. 具有默认构造方法
 * 2. 该对象应该可以被重用
 */
public interface SMSOperater {

	/**
	 * The same instance may serve many sends, so per-message data belongs in the context.
	 */
	void send(SMSOperateContext context);
}

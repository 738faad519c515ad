/*
 * Built-in operator that the registry maps to alias "10086". Its doSend reads the injected
 * configuration.
 */
package com.tallera.sms.impl;

import com.tallera.sms.SMSOperateContext;
import com.tallera.sms.support.AbstractSMSOperater;

/**
 * 中国移动SMS配置
 */
public class ChinaMobileSmsImpl extends AbstractSMSOperater {

	@Override
	protected void doSend(SMSOperateContext context) {
		getConfig();
	}

}

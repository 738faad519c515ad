/*
 * Built-in operator that the registry maps to alias "10000". Its doSend reads the injected
 * configuration.
 */
package com.tallera.sms.impl;

import com.tallera.sms.SMSOperateContext;
import com.tallera.sms.support.AbstractSMSOperater;

/**
 * 中国电信SMS配置
 */
public class ChinaTelecomSmsImpl extends AbstractSMSOperater {

	@Override
	protected void doSend(SMSOperateContext context) {
		getConfig();
	}

}

/*
 * Built-in operator mapped to alias "10010". Its doSend reads the config variables, so setConfig
 * must run first.
 */
package com.tallera.sms.impl;

import com.tallera.sms.SMSOperateContext;
import com.tallera.sms.support.AbstractSMSOperater;

/**
 * 中国联通SMS配置
 */
public class ChinaUnicomSmsImpl extends AbstractSMSOperater {

	@Override
	protected void doSend(SMSOperateContext context) {
		getConfig().getVariables();
	}

}

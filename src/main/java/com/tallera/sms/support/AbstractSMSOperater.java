/*
 * Base operator: send is final and goes straight to the subclass doSend. The ConfigFile stored by
 * setConfig reaches subclasses through getConfig, which returns null until setConfig has run.
 */
package com.tallera.sms.support;

import com.tallera.sms.SMSOperateContext;
import com.tallera.sms.SMSOperater;
import com.tallera.sms.configfile.ConfigFile;

/**
 * 
 * SMS操作的抽象类
 *
 */
public abstract class AbstractSMSOperater implements SMSOperater,IConfigAware {

	private ConfigFile config;
	
	public AbstractSMSOperater() {
	}
	
	@Override
	public final void send(SMSOperateContext context) {
		
		doSend(context);
	}
	 
	protected abstract void doSend(SMSOperateContext context);
	
	@Override
	public void setConfig(ConfigFile config) {
		this.config	= config;
	}

	protected ConfigFile getConfig() {
		return config;
	}

	
}

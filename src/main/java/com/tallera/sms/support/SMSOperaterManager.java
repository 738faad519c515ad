/*
 * Reads the XML configuration at construction. On init it resolves the configured operator, gives
 * it the config and wraps it with the configured interceptors. under is null until init runs, so
 * send must not be called before then.
 */
package com.tallera.sms.support;

import com.tallera.sms.SMSOperateContext;
import com.tallera.sms.SMSOperater;
import com.tallera.sms.configfile.ConfigFile;
import com.tallera.sms.configfile.XmlSmsConfigBuilder;

import javax.annotation.PostConstruct;

public final class SMSOperaterManager implements SMSOperater {
	
    private ConfigFile config;
    
    private AbstractSMSOperater under;
    
    private final XmlSmsConfigBuilder builder;
    
	public SMSOperaterManager(String configFilePath) {
		this.builder	=  new XmlSmsConfigBuilder(configFilePath);
		this.config		= builder.build();
	}
	
	@PostConstruct
	public void init() {
		AbstractSMSOperater under	= constructSMSOperater();
		
		SMSOperaterAdapter smsOperaterAdapter	= new SMSOperaterAdapter(under);
		smsOperaterAdapter.addAllInterceptor(config.getInterceptors());
	
		this.under	= smsOperaterAdapter;
	}

	private AbstractSMSOperater constructSMSOperater() {
		
		AbstractSMSOperater under	= config.getSmsOperaterRegistry().resolveAlias(config.getSmsType());
		
		// This is true for any non-null result, because AbstractSMSOperater implements
		// IConfigAware. A null smsType makes resolveAlias return null and skips this step.
		if( under instanceof IConfigAware ) {
			under.setConfig(config);
		}
		
		return under;
	}
	
	@Override
	public void send(SMSOperateContext context) {
		
		this.under.send(context);
	}

}

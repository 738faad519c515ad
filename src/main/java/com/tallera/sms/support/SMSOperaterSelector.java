/*
 * Deprecated lookup returning an SMSOperaterExecutionChain for a given ConfigFile.
 */
package com.tallera.sms.support;

import com.tallera.sms.configfile.ConfigFile;

@Deprecated
public interface SMSOperaterSelector {

	/**
	 * 获取SMSOperater的执行链
	 */
	SMSOperaterExecutionChain getSMSOperater(ConfigFile configFile);
}

/*
 * Receives the parsed ConfigFile. SMSOperaterManager calls setConfig before it wraps the operator.
 */
package com.tallera.sms.support;

import com.tallera.sms.configfile.ConfigFile;

public interface IConfigAware {

	 
	public void setConfig(ConfigFile config);
}

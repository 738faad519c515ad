/*
 * Deprecated contract for building an SMSOperater from a parsed ConfigFile.
 */
package com.tallera.sms.support;

import com.tallera.sms.SMSOperater;
import com.tallera.sms.configfile.ConfigFile;

@Deprecated
public interface SMSOperaterFactory {

	SMSOperater create(ConfigFile configFile); 
}

/*
 * Parsed SMS settings: the operator type alias, the interceptors in the order they were added, a
 * registry of operators, and free-form variables. Each instance starts with its own registry and
 * an empty Properties, and the setters replace them.
 */
package com.tallera.sms.configfile;

import com.tallera.sms.support.SMSOperaterInterceptor;
import com.tallera.sms.support.SMSOperaterRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

/**
 * SMS配置文件的内容
 *
 */
public class ConfigFile {
	 
	private String smsType;
	
	private List<SMSOperaterInterceptor> interceptors;

	/**
	 * A fresh registry per ConfigFile, so its built-in operators are objects separate from those
	 * of any other ConfigFile.
	 */
	protected SMSOperaterRegistry smsOperaterRegistry	= new SMSOperaterRegistry();
	
	protected Properties variables						= new Properties();
	
	public ConfigFile() {
		interceptors = new ArrayList<>();
	}

	public String getSmsType() {
		return smsType;
	}

	public void setSmsType(String smsType) {
		this.smsType = smsType;
	}
	
	public void setVariables(Properties variables) {
		this.variables	= variables;
	}
	
	public Properties getVariables() {
		return variables;
	}

	public void setSmsOperaterRegistry(SMSOperaterRegistry smsOperaterRegistry) {
		this.smsOperaterRegistry	= smsOperaterRegistry;
	}

	public SMSOperaterRegistry getSmsOperaterRegistry() {
		return smsOperaterRegistry;
	}

	public void addInterceptor(SMSOperaterInterceptor interceptor) {
		this.interceptors.add(interceptor);
	}
	
	public List<SMSOperaterInterceptor> getInterceptors() {
		// A read-only view over the live list: later addInterceptor calls show through it, while
		// add or remove on the view throws UnsupportedOperationException.
		return Collections.unmodifiableList(interceptors);
	}
	
	
	
}

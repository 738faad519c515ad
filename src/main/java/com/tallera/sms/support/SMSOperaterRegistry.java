/*
 * Maps lower-cased aliases to operator instances in two maps: built-ins filled by the constructor
 * and custom entries added by register. resolveAlias looks in the built-ins, then the custom
 * entries, and otherwise treats its argument as a class name.
 */
package com.tallera.sms.support;

import cn.hutool.core.util.ReflectUtil;

import com.tallera.sms.impl.ChinaMobileSmsImpl;
import com.tallera.sms.impl.ChinaTelecomSmsImpl;
import com.tallera.sms.impl.ChinaUnicomSmsImpl;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.apache.ibatis.type.TypeException;

/**
 * 内置SMSType的注册
 */
public class SMSOperaterRegistry {
	
	protected volatile boolean inited		= false;
	
	private final Map<String, AbstractSMSOperater> DEFAULT_SMSOPERATER_MAP = new HashMap<>(10);
	
	private final Map<String, AbstractSMSOperater> CUSTOM_SMSOPERATER_MAP = new HashMap<>(10);

	@PostConstruct
	public void init() {
		
		inited	= true;
	}
	
	/**
	 * A fresh registry counts 3, one per built-in; a custom entry stored under a built-in key is
	 * counted twice.
	 */
	public int getTypeAliasCount() {
		return DEFAULT_SMSOPERATER_MAP.size() + CUSTOM_SMSOPERATER_MAP.size();
	}
	
	public SMSOperaterRegistry() {
		if( inited ) {
			return ;
		}
		
		DEFAULT_SMSOPERATER_MAP.put("10000", new ChinaTelecomSmsImpl());
		DEFAULT_SMSOPERATER_MAP.put("10086", new ChinaMobileSmsImpl());
		DEFAULT_SMSOPERATER_MAP.put("10010", new ChinaUnicomSmsImpl());
		
		init();
	}
	
	/**
	 * 按类名创建实例并注册到别名下
	 */
	public void register(String alias, String value) {
		if( alias == null) {
			throw new TypeException("The parameter [ alias ] cannot be null");
		}
		
		// value is a class name instantiated through Hutool's ReflectUtil. A class that is not an
		// AbstractSMSOperater fails here with ClassCastException.
		AbstractSMSOperater instance	= ReflectUtil.newInstance(value);
		
		register(alias, instance);
		
	}
	
	public void register(String alias, AbstractSMSOperater value) {
		if( alias == null) {
			throw new TypeException("The parameter [ alias ] cannot be null");
		}

		String key		= alias.toLowerCase(Locale.ENGLISH);
		
		// A built-in key accepts only an operator equal to the stored one. The shown operator
		// classes keep Object equality, so only that same instance passes.
		if( DEFAULT_SMSOPERATER_MAP.containsKey( key ) && DEFAULT_SMSOPERATER_MAP.get(key) != null 
			&& !DEFAULT_SMSOPERATER_MAP.get(key).equals(value)) {
			
            throw new TypeException("The alias '" + alias + "' is already mapped to the value '" + DEFAULT_SMSOPERATER_MAP.get(key).getClass().getSimpleName() + "'.");
		}
		
		// Replaces any earlier custom entry for the key. For example, register("SMS", x) stores x
		// under "sms", which resolveAlias("Sms") later finds.
		CUSTOM_SMSOPERATER_MAP.put(key, value);
		
	}
	
	public AbstractSMSOperater resolveAlias(String string) {
		if (string == null) {
			return null;
		}
		
		String key		= string.toLowerCase(Locale.ENGLISH);
		
		if( DEFAULT_SMSOPERATER_MAP.containsKey(key) ) {
			return DEFAULT_SMSOPERATER_MAP.get(key);
		}
		if(CUSTOM_SMSOPERATER_MAP.containsKey(key)) {
			return CUSTOM_SMSOPERATER_MAP.get(key);
		}

		// The original string, not the lower-cased key, is used as the class name, and each call
		// creates a new instance.
		return ReflectUtil.newInstance(string);
	}
	
	
}

/*
 * Base for configuration builders: build runs the subclass parse and then the empty afterParsed
 * hook.
 */
package com.tallera.sms.configfile;

public abstract class BaseConfigBuilder {
	
	protected final ConfigFile configuration;
	
	protected BaseConfigBuilder(ConfigFile configuration) {
		this.configuration = configuration;
	}
	
	public ConfigFile build() {
		// parse must return a ConfigFile, or this cast throws ClassCastException.
		ConfigFile configFile = (ConfigFile) parse();
		afterParsed();
		return configFile;
	}
	
	private void afterParsed() {
		
	}
	
	/**
	 * 具体的解析工作
	 */
	protected abstract Object parse();
	
	public static BaseConfigBuilder deduceConfigBuilder(String configFilePath) {
		
		// Paths ending in .xml get an XmlSmsConfigBuilder, and any other path gets null.
		if( configFilePath.endsWith(".xml")) {
			return new XmlSmsConfigBuilder(configFilePath);
		} 
		
		return null;
	}
}

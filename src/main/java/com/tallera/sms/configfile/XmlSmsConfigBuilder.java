/*
 * Builds a ConfigFile from an XML file at the given path. parse opens the file, reads the
 * /configuration root, then copies in the smsType text, the variables as properties, each
 * typeAlias into the operater registry, and one reflectively created instance per interceptor
 * class, in document order. Any IOException while reading becomes a BuilderException that carries
 * the path.
 */
package com.tallera.sms.configfile;

import cn.hutool.core.util.ReflectUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.ibatis.builder.BuilderException;
import org.apache.ibatis.parsing.XNode;
import org.apache.ibatis.parsing.XPathParser;

/**
 * 从XML文件读取SMS配置
 */
public class XmlSmsConfigBuilder extends BaseConfigBuilder {

	private final String configFilePath;

	public XmlSmsConfigBuilder(String configFilePath) {
		super(new ConfigFile());
		this.configFilePath	= configFilePath;
	}

	/**
	 * 读取短信类型、变量、自定义别名和拦截器
	 */
	@Override
	protected ConfigFile parse() {
		XNode root;
		try (InputStream in = new FileInputStream(configFilePath)) {
			root	= new XPathParser(in).evalNode("/configuration");
		} catch (IOException e) {
			throw new BuilderException("Error reading sms config file: " + configFilePath, e);
		}

		configuration.setSmsType(root.evalString("smsType"));

		XNode variables	= root.evalNode("variables");
		// The variables element is optional; without it setVariables is never called here.
		if( variables != null ) {
			configuration.setVariables(variables.getChildrenAsProperties());
		}

		for (XNode typeAlias : root.evalNodes("typeAliases/typeAlias")) {
			configuration.getSmsOperaterRegistry().register(typeAlias.getStringAttribute("alias"), typeAlias.getStringAttribute("type"));
		}

		for (XNode interceptor : root.evalNodes("interceptors/interceptor")) {
			// Interceptors are added in document order, and the manager tests show that this order
			// becomes their list index order.
			configuration.addInterceptor(ReflectUtil.newInstance(interceptor.getStringAttribute("class")));
		}

		return configuration;
	}
}

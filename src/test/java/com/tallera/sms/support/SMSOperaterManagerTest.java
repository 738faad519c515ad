/*
 * Tests the XML builder, the operater registry and the interceptor chain run by
 * SMSOperaterManager. Each test writes a fresh XML config into a temp directory, with Recorder
 * under the alias recorder plus the given interceptor classes in order. It then builds a config or
 * inits a manager and compares the ordered log in EVENTS. The logs pin the chain down: preHandle
 * runs in listed order, while postHandler and afterCompletion run in reverse.
 */
package com.tallera.sms.support;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tallera.sms.SMSOperateContext;
import com.tallera.sms.configfile.ConfigFile;
import com.tallera.sms.configfile.XmlSmsConfigBuilder;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Phaser;

import org.apache.ibatis.type.TypeException;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SMSOperaterManagerTest {

	/**
	 * Static because the operater and interceptors are created from class names in the XML, so the
	 * test cannot hand them a list.
	 */
	static final List<String> EVENTS	= new ArrayList<>();

	/**
	 * The two parties are the test thread and the thread sending wait; each arriveAndAwaitAdvance
	 * is a rendezvous between them.
	 */
	static final Phaser PHASER			= new Phaser(2);

	@TempDir
	Path dir;

	/**
	 * 记录发送; 内容为boom时抛出异常, 为wait时等另一线程发送完成
	 */
	public static class Recorder extends AbstractSMSOperater {
		@Override
		protected void doSend(SMSOperateContext context) {
			if( "boom".equals(context.getContent()) ) {
				throw new IllegalStateException("boom");
			}
			if( "wait".equals(context.getContent()) ) {
				// The first arrival signals that this send is inside doSend, past both preHandles.
				// The second waits until the other thread's refused send has returned, so those
				// events land in between.
				PHASER.arriveAndAwaitAdvance();
				PHASER.arriveAndAwaitAdvance();
			}
			EVENTS.add("send " + context.getPhoneNum() + " " + context.getContent() + " " + getConfig().getVariables().getProperty("sign"));
		}
	}

	/**
	 * 记录每个阶段
	 */
	public static class First extends SMSOperaterInterceptorAdapter {
		@Override
		public boolean preHandle(SMSOperateContext context) {
			// Uses the runtime class name, so Second logs under its own name through the inherited
			// methods.
			EVENTS.add(getClass().getSimpleName() + ".pre");
			return true;
		}

		@Override
		public void postHandler(SMSOperateContext context) {
			EVENTS.add(getClass().getSimpleName() + ".post");
		}

		@Override
		public void afterCompletion(SMSOperateContext context, Exception ex) {
			EVENTS.add(getClass().getSimpleName() + ".after " + ex);
		}
	}

	/**
	 * 拒绝空手机号
	 */
	public static class Second extends First {
		@Override
		public boolean preHandle(SMSOperateContext context) {
			super.preHandle(context);
			// Calls super first so that Second.pre is logged even when the empty number is
			// refused.
			return !context.getPhoneNum().isEmpty();
		}
	}

	private String configFile(String smsType, Class<?>... interceptors) throws IOException {
		StringBuilder xml	= new StringBuilder("<configuration><smsType>" + smsType + "</smsType>"
			+ "<variables><property name=\"sign\" value=\"Tallera\"/></variables>"
			+ "<typeAliases><typeAlias alias=\"recorder\" type=\"" + Recorder.class.getName() + "\"/></typeAliases><interceptors>");
		for (Class<?> interceptor : interceptors) {
			xml.append("<interceptor class=\"" + interceptor.getName() + "\"/>");
		}
		Path file	= dir.resolve("sms.xml");
		Files.write(file, xml.append("</interceptors></configuration>").toString().getBytes(StandardCharsets.UTF_8));
		// Clearing here gives every test an empty log before its manager runs; the file name is
		// reused, but @TempDir supplies a new directory per test.
		EVENTS.clear();
		return file.toString();
	}

	private SMSOperaterManager manager(String smsType, Class<?>... interceptors) throws IOException {
		SMSOperaterManager manager	= new SMSOperaterManager(configFile(smsType, interceptors));
		manager.init();
		return manager;
	}

	@Test
	void loadsConfigFile() throws IOException {
		// The interceptor list keeps the XML order, so Second comes first.
		ConfigFile config	= new XmlSmsConfigBuilder(configFile("recorder", Second.class, First.class)).build();

		assertEquals("recorder", config.getSmsType());
		assertEquals("Tallera", config.getVariables().getProperty("sign"));
		assertInstanceOf(Recorder.class, config.getSmsOperaterRegistry().resolveAlias("recorder"));
		assertInstanceOf(Second.class, config.getInterceptors().get(0));
		assertInstanceOf(First.class, config.getInterceptors().get(1));

		String missing	= dir.resolve("missing.xml").toString();
		Exception ex	= assertThrows(RuntimeException.class, () -> new XmlSmsConfigBuilder(missing).build());
		// The builder puts the path in its error message.
		assertTrue(ex.getMessage().contains(missing));
	}

	@Test
	void sendRunsTheConfiguredOperaterInsideTheChain() throws IOException {
		manager("recorder", First.class).send(SMSOperateContext.of("hi", "13800000000"));

		// One interceptor around a successful send: pre, then the send with sign taken from
		// variables, then post, then after with a null exception.
		assertEquals(Arrays.asList("First.pre", "send 13800000000 hi Tallera", "First.post", "First.after null"), EVENTS);
	}

	@Test
	void builtInTypeGetsTheConfig() throws IOException {
		manager("10010", First.class).send(SMSOperateContext.of("hi", "13800000000"));

		// The chain still runs its three stages, but no send event appears, because the operater
		// chosen for type 10010 is not Recorder.
		assertEquals(Arrays.asList("First.pre", "First.post", "First.after null"), EVENTS);
	}

	@Test
	void chainRules() throws IOException, InterruptedException {
		SMSOperaterManager manager	= manager("recorder", Second.class, First.class);
		manager.send(SMSOperateContext.of("hi", "13800000000"));
		EVENTS.clear();

		// 被拒绝的发送: 不发送, afterCompletion只到达preHandle返回true的拦截器
		manager.send(SMSOperateContext.of("hi", ""));
		// Second runs first and refuses. First never runs, and Second gets no afterCompletion
		// because its own preHandle returned false.
		assertEquals(Arrays.asList("Second.pre"), EVENTS);
		EVENTS.clear();

		// 发送时抛出异常: 跳过postHandler, 异常交给afterCompletion, 再由send抛出
		assertThrows(IllegalStateException.class, () -> manager.send(SMSOperateContext.of("boom", "13800000000")));
		String ex	= " java.lang.IllegalStateException: boom";
		// No post entries appear, and afterCompletion receives the exception in reverse order,
		// First before Second.
		assertEquals(Arrays.asList("Second.pre", "First.pre", "First.after" + ex, "Second.after" + ex), EVENTS);
		EVENTS.clear();

		// 另一线程同时被拒绝的发送不影响本线程的afterCompletion
		Thread other	= new Thread(() -> manager.send(SMSOperateContext.of("wait", "13800000000")));
		other.start();
		// Trace: the other thread logs Second.pre and First.pre, then blocks in doSend. This
		// thread's refused send logs only Second.pre. After the second rendezvous the other send
		// completes with post and after in reverse order and a null exception, untouched by the
		// refusal on this thread.
		PHASER.arriveAndAwaitAdvance();
		manager.send(SMSOperateContext.of("hi", ""));
		PHASER.arriveAndAwaitAdvance();
		other.join();
		assertEquals(Arrays.asList("Second.pre", "First.pre", "Second.pre", "send 13800000000 wait Tallera",
			"First.post", "Second.post", "First.after null", "Second.after null"), EVENTS);
	}

	@Test
	void registryRules() {
		SMSOperaterRegistry registry	= new SMSOperaterRegistry();
		String recorder	= Recorder.class.getName();

		assertThrows(TypeException.class, () -> registry.register(null, recorder));
		// The registry is fresh, so the refusal of 10086 does not come from any earlier register
		// call in this test.
		assertThrows(TypeException.class, () -> registry.register("10086", recorder));

		registry.register("Recorder", recorder);
		// Aliases resolve regardless of case, and the fully qualified class name resolves even
		// though it was never registered as an alias.
		assertInstanceOf(Recorder.class, registry.resolveAlias("RECORDER"));
		assertInstanceOf(Recorder.class, registry.resolveAlias(recorder));
	}
}

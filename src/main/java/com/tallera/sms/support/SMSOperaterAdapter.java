/*
 * Wraps another operator with an interceptor chain: preHandle, the wrapped send, postHandler, then
 * afterCompletion with any caught exception. That exception is logged and rethrown, and a checked
 * one is wrapped in IllegalStateException.
 */
package com.tallera.sms.support;

import com.tallera.sms.SMSOperateContext;
import com.tallera.sms.SMSOperater;

import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

final class SMSOperaterAdapter extends AbstractSMSOperater {
	
	private static final Logger LOG					= LoggerFactory.getLogger(SMSOperaterAdapter.class);
	
	private SMSOperater under;
	
	private final CompositeSMSOperaterInterceptor interceptors = new CompositeSMSOperaterInterceptor();
	
	public SMSOperaterAdapter(SMSOperater under) {
		this.under	= under;
	}
	
	public void addAllInterceptor(Collection<SMSOperaterInterceptor> interceptors) {
		this.interceptors.addAllInterceptor(interceptors);
	}
	
	@Override
	protected void doSend(SMSOperateContext context) {
		
		boolean isContinue	= interceptors.applyPreHandle( context );
		
		// A veto has already run afterCompletion for the interceptors that passed, and the wrapped
		// send is skipped.
		if( !isContinue ) {
			return ;
		}
		
		Exception ex	= null;
		
		try {
			under.send(context);
			// This sits inside the try, so an exception from a postHandler is handled like a
			// failed send.
			interceptors.postHandler(context);
		} catch (Exception e) {
			ex	= e;
			LOG.error("there is a error occur",e);
		}
		
		// Runs on success and on failure alike; ex is null on success.
		interceptors.triggerAfterCompletion(context, ex);
		
		if( ex != null ) {
			throw ex instanceof RuntimeException ? (RuntimeException) ex : new IllegalStateException(ex);
		}
	}

}

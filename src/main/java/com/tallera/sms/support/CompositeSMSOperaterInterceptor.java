/*
 * Runs a list of interceptors around one send as if they were a single interceptor: preHandle in
 * list order, postHandler in reverse, and afterCompletion in reverse starting from the last
 * interceptor whose preHandle returned true. That position is kept in a ThreadLocal, so each
 * thread sees only the progress of its own applyPreHandle call on a shared instance.
 */
package com.tallera.sms.support;

import com.tallera.sms.SMSOperateContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class CompositeSMSOperaterInterceptor implements SMSOperaterInterceptor {
	
	private static final Logger LOG		= LoggerFactory.getLogger(CompositeSMSOperaterInterceptor.class);
	
	private final List<SMSOperaterInterceptor> interceptorList;
	
	/**
	 * -1 means no interceptor has passed yet on this thread, so triggerAfterCompletion then calls
	 * none.
	 */
	private final ThreadLocal<Integer> interceptorIndex	= ThreadLocal.withInitial(() -> -1);
	
	private List<SMSOperaterInterceptor> getInterceptors() {
		return interceptorList;
	}
	
	CompositeSMSOperaterInterceptor() {
		interceptorList	= new ArrayList<>(10);
	}
	

	void addInterceptor(SMSOperaterInterceptor interceptor) {
		interceptorList.add(interceptor);
	}
	
	void addAllInterceptor(Collection<SMSOperaterInterceptor> interceptors) {
		interceptorList.addAll(interceptors);
	}
	

	@Override
	public boolean preHandle(SMSOperateContext context) {
		return applyPreHandle(context);
	}

	@Override
	public void postHandler(SMSOperateContext context) {
		applyPostHandle(context);
	}

	@Override
	public void afterCompletion(SMSOperateContext context, Exception ex) {
		triggerAfterCompletion(context, ex);
	}
	
	boolean applyPreHandle(SMSOperateContext context) {
		// Reset so that an earlier send on this thread cannot make afterCompletion run for
		// interceptors that have not passed this time.
		interceptorIndex.set(-1);
		
		List<SMSOperaterInterceptor> interceptors = getInterceptors();
		
		if( interceptors.size() <= 0 ) {
			return true;
		}
		
		for (int i = 0; i < interceptors.size(); i++) {
			SMSOperaterInterceptor interceptor = interceptors.get(i);
			if( !interceptor.preHandle(context) ) {
				// Unwinds only those that passed: with three interceptors where the second returns
				// false, the index is 0 and only the first gets afterCompletion.
				triggerAfterCompletion(context, null);
				return false;
			}
			interceptorIndex.set(i);
		}
		
		return true;
	}
	
	void applyPostHandle(SMSOperateContext context) {
		
		List<SMSOperaterInterceptor> interceptors = getInterceptors();
		
		if( interceptors.size() <= 0 ) {
			return;
		}
		
		// In the adapter this runs only after every preHandle has passed, so all interceptors are
		// called, last one first.
		for (int i = interceptors.size() - 1; i >= 0; i--) {
			SMSOperaterInterceptor interceptor = interceptors.get(i);
			interceptor.postHandler(context);
		}
	}
	
	void triggerAfterCompletion(SMSOperateContext context, Exception ex) {
			
		List<SMSOperaterInterceptor> interceptors = getInterceptors();
		
		if( interceptors.size() <=0 ) {
			return ;
		}
		
		for(int i = interceptorIndex.get(); i >=0; i--) {
			SMSOperaterInterceptor interceptor = interceptors.get(i);
			// A throwing interceptor is logged and skipped, so the earlier ones still get
			// afterCompletion.
			try {
				interceptor.afterCompletion(context, ex);
			} catch (Throwable throwable) {
				LOG.error("SMSOperaterInterceptor.afterCompletion threw exception", throwable);
			}
		}
		
	}

}

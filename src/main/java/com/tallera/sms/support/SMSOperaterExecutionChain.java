/*
 * Deprecated holder of one operator and its interceptors. It uses the same preHandle, postHandler
 * and afterCompletion ordering as the composite interceptor, but keeps the passed position in a
 * plain int field shared by every caller of the instance. It never calls the stored operator
 * itself; getOperater hands it out as an Object for the caller to run between the phases.
 */
package com.tallera.sms.support;

import com.tallera.sms.SMSOperateContext;
import com.tallera.sms.SMSOperater;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Deprecated
public class SMSOperaterExecutionChain {

	private static final Logger LOG		= LoggerFactory.getLogger(SMSOperaterExecutionChain.class);
	
	private SMSOperater operater;
	
	private List<SMSOperaterInterceptor> interceptorList;
	
	/**
	 * Stays -1 until an interceptor passes preHandle; triggerAfterCompletion walks down from this
	 * index.
	 */
	private int interceptorIndex				= -1;
	
	private List<SMSOperaterInterceptor> getInterceptors() {
		return interceptorList;
	}
	
	
	public Object getOperater() {
		return operater;
	}
	
	
	public SMSOperaterExecutionChain(SMSOperater operater) {
		this.interceptorList	= new ArrayList<>(10);
		this.operater			= operater;
	}
	

	void addInterceptor(SMSOperaterInterceptor interceptor) {
		interceptorList.add(interceptor);
	}
	
	void addAllInterceptor(Collection<SMSOperaterInterceptor> interceptors) {
		interceptorList.addAll(interceptors);
	}
	
	boolean applyPreHandle(SMSOperateContext context) {
		
		List<SMSOperaterInterceptor> interceptors = getInterceptors();
		
		if( interceptors.size() <= 0 ) {
			return true;
		}
		
		for (int i = 0; i < interceptors.size(); i++) {
			SMSOperaterInterceptor interceptor = interceptors.get(i);
			if( !interceptor.preHandle(context) ) {
				// Unwinds interceptors 0 through interceptorIndex. For example, index 1 after two
				// passes means two afterCompletion calls, last one first.
				triggerAfterCompletion(context, null);
				return false;
			}
			// Set after each pass, so it ends at size minus one when all interceptors pass.
			interceptorIndex = i;
		}
		
		return true;
	}
	
	void applyPostHandle(SMSOperateContext context) throws Exception {
		
		List<SMSOperaterInterceptor> interceptors = getInterceptors();
		
		if( interceptors.size() <= 0 ) {
			return;
		}
		
		// Reverse order: the last added interceptor runs first.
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
		
		for(int i = interceptorIndex; i >=0; i--) {
			SMSOperaterInterceptor interceptor = interceptors.get(i);
			try {
				interceptor.afterCompletion(context, ex);
			} catch (Throwable throwable) {
				LOG.error("SMSOperaterInterceptor.afterCompletion threw exception", throwable);
			}
		}
		
	}
	
}

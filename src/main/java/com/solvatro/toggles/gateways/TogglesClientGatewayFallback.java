/*
 * Feign Hystrix fallback factory for the toggles client that builds a replacement aware of the
 * failure cause.
 */
package com.solvatro.toggles.gateways;

import feign.hystrix.FallbackFactory;

import java.util.Collections;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TogglesClientGatewayFallback implements FallbackFactory<TogglesClientGateway> {

	private final static Logger log = LoggerFactory.getLogger(TogglesClientGatewayFallback.class);
	
	@Override
	public TogglesClientGateway create(Throwable t) {
		// Logs the cause and returns an empty list, so callers see every toggle as disabled rather
		// than getting an error.
		return (country, uuid, campaign, platform) -> {
			log.error(String.format("Error on get configs - %s.", t.getMessage()), t);
	    	return Collections.emptyList();
	    };
	}

}

/*
 * Spring component that fetches the enabled toggle names for a context by passing its country,
 * uuid, campaign and platform to the toggles client.
 */
package com.solvatro.toggles;

import com.solvatro.toggles.gateways.TogglesClientGateway;

import java.util.Collection;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Get a list of all enabled features for a given context
 */
@Component
public class GetEnabledToggles {

	private final TogglesClientGateway gateway;
	
	@Autowired
	public GetEnabledToggles(TogglesClientGateway gateway) {
		this.gateway = gateway;
	}

	public Collection<String> execute(ToggleContext context) {
		// The argument order must match the client method's parameter order.
		return gateway.enabled(context.getCountry(), context.getUuid(), context.getCampaign(), context.getPlatform());
	}

}

/*
 * Feign client for the toggles service's enabled-features endpoint.
 */
package com.solvatro.toggles.gateways;

import feign.Headers;
import feign.Param;
import feign.RequestLine;

import java.util.Collection;

public interface TogglesClientGateway {

	/**
	 * Sends GET /enabled with each argument in its own request header and expects a collection of
	 * toggle names back.
	 */
	@RequestLine("GET /enabled")
    @Headers({"country: {country}", "uuid: {uuid}", "campaign: {campaign}", "platform: {platform}"})
	Collection<String> enabled(@Param("country") String country, 
			@Param("uuid") String uuid, 
			@Param("campaign") String campaign, 
			@Param("platform") String platform
	);
}

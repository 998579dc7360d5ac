/*
 * Declares the Feign HTTP calls to the configuration service, with JSON as both the request and
 * the accepted response type.
 */
package com.solvatro.configs.gateways.feign;

import com.solvatro.configs.Configuration;

import feign.Headers;
import feign.Param;
import feign.RequestLine;

import java.util.Optional;

@Headers({"Content-Type: application/json", "Accept: application/json"})
public interface ConfigsClientClient {

    // country and module are filled into the path by the matching @Param names.
    @RequestLine("GET /api/configurations/countries/{country}/modules/{module}")
    Optional<Configuration> getOne(@Param("country") String country, @Param("module") String module);

    // The Configuration is sent as the JSON request body.
    @RequestLine("POST /api/configurations")
    void save(Configuration configuration);
}

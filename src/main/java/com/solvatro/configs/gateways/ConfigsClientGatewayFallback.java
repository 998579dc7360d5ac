/*
 * Builds the replacement client that Feign's Hystrix support uses when a call to the configuration
 * service fails. Both methods log the failure cause with its stack trace. A failed read becomes an
 * empty result, while a failed save is rethrown.
 */
package com.solvatro.configs.gateways;

import com.solvatro.configs.Configuration;
import com.solvatro.configs.gateways.feign.ConfigsClientClient;

import feign.hystrix.FallbackFactory;

import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConfigsClientGatewayFallback implements FallbackFactory<ConfigsClientClient> {

    private static final Logger log = LoggerFactory.getLogger(ConfigsClientGatewayFallback.class);

    @Override
    public ConfigsClientClient create(Throwable throwable) {
        return new ConfigsClientClient() {
            @Override
            public Optional<Configuration> getOne(String country, String module) {
                log.error(String.format("Error on get configs - %s.", throwable.getMessage()), throwable);
                // A failed read is reported as an empty Optional, so callers treat it as "no
                // configuration" rather than an error.
                return Optional.empty();
            }

            @Override
            public void save(Configuration configuration) {
                log.error(String.format("Error on get configs - %s.", throwable.getMessage()), throwable);
                // A failed save is not swallowed: the cause is wrapped and rethrown, so it reaches
                // the caller of save.
                throw new RuntimeException(throwable);
            }
        };
    }
}

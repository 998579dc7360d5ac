/*
 * Adapts the gateway interface onto the Feign client, caching reads and passing writes straight
 * through.
 */
package com.solvatro.configs.gateways.impl;

import com.solvatro.configs.Configuration;
import com.solvatro.configs.gateways.ConfigsClientGateway;
import com.solvatro.configs.gateways.feign.ConfigsClientClient;

import java.util.Optional;

import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Component;

@Component
public class ConfigsClientGatewayImpl implements ConfigsClientGateway {

    private final ConfigsClientClient configsClientClient;

    /**
     * Results are cached in "configs", keyed by the country and module arguments. sync = true
     * makes concurrent misses for the same key wait on a single remote call.
     */
    @Override
    @Cacheable(cacheNames = "configs", sync = true)
    public Optional<Configuration> getOne(String country, String module) {
        return configsClientClient.getOne(country, module);
    }

    @Override
    public void save(Configuration configuration) {
        // Saving does not evict or update the "configs" cache, so getOne can keep returning the
        // earlier cached value while that entry remains.
        configsClientClient.save(configuration);
    }

    public ConfigsClientGatewayImpl(ConfigsClientClient configsClientClient) {
        this.configsClientClient = configsClientClient;
    }
}

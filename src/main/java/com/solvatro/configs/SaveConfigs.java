/*
 * Saves a configuration by passing it to the configs gateway; nothing is returned, and success is
 * not checked here.
 */
package com.solvatro.configs;

import com.solvatro.configs.gateways.ConfigsClientGateway;

import lombok.AllArgsConstructor;

import org.springframework.stereotype.Component;

@Component
@AllArgsConstructor
public class SaveConfigs {

    private final ConfigsClientGateway configsClientGateway;

    public void execute(Configuration configuration) {
        configsClientGateway.save(configuration);
    }
}

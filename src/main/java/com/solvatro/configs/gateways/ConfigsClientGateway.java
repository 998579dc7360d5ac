/*
 * Defines reading a Configuration by country and module, and saving one.
 */
package com.solvatro.configs.gateways;

import com.solvatro.configs.Configuration;

import java.util.Optional;

public interface ConfigsClientGateway {

    Optional<Configuration> getOne(String country, String module);

    void save(final Configuration configuration);
}

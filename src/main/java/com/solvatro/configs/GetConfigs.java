/*
 * Reads configurations by country and module through the configs gateway and turns them into typed
 * values. Every method first makes the same lookup, and an absent configuration always gives
 * Optional.empty(). The methods differ in what they extract: the whole configuration converted,
 * one key converted, or one key cast with no conversion.
 */
package com.solvatro.configs;

import com.solvatro.configs.convertes.DefaultConfigConverter;
import com.solvatro.configs.gateways.ConfigsClientGateway;

import java.util.Optional;

import lombok.AllArgsConstructor;

import org.springframework.stereotype.Component;

@Component
@AllArgsConstructor
public class GetConfigs {

    private final ConfigsClientGateway configsClientGateway;

    public Optional<Configuration> byCountryAndModule(final String country, final String module) {
        return configsClientGateway.getOne(country, module);
    }

    public <T> Optional<T> getAndConvert(final String country, final String module, Class<T> targetType) {
        Optional<Configuration> configuration = this.byCountryAndModule(country, module);
        if (!configuration.isPresent()) {
            return Optional.empty();
        }
        final DefaultConfigConverter<T> converter = new DefaultConfigConverter<>();
        // Optional.of rejects null, so the converter must return a value here; the by-key variant
        // below uses ofNullable and gives empty instead.
        final T data = converter.fromConfiguration(configuration.get(), targetType);
        return Optional.of(data);
    }

    public <T> Optional<T> getByKeyAndConvert(final String country, final String module, String configKey, Class<T> targetType) {
        Optional<Configuration> configuration = this.byCountryAndModule(country, module);
        if (!configuration.isPresent()) {
            return Optional.empty();
        }
        final DefaultConfigConverter<T> converter = new DefaultConfigConverter<>();
        final T data = converter.fromConfigurationKey(configuration.get(), configKey, targetType);
        // A key that is missing or maps to null gives Optional.empty(), just as a missing
        // configuration does.
        return Optional.ofNullable(data);
    }

    public <T> Optional<T> getSimpleConfigAndConvert(final String country, final String module, String configKey) {
        Optional<Configuration> configuration = this.byCountryAndModule(country, module);
        if (!configuration.isPresent()) {
            return Optional.empty();
        }
        // The cast is unchecked and erased, so a type mismatch surfaces only where the caller uses
        // the value, as a ClassCastException.
        T data = (T) configuration.get().getConfigurations().get(configKey);
        return Optional.ofNullable(data);
    }
}

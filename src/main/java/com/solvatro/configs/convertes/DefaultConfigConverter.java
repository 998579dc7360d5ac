/*
 * Implements the converter with Jackson's ObjectMapper.convertValue, mapping the configuration's
 * values, or the single entry stored under a key, onto the target type.
 */
package com.solvatro.configs.convertes;

import com.solvatro.configs.Configuration;
import com.fasterxml.jackson.databind.ObjectMapper;

public class DefaultConfigConverter<T> implements ConfigConverter<T> {

    @Override
    public T fromConfiguration(Configuration configuration, Class<T> targetType) {
        // A new mapper is built on every call, so calls share no mapper state.
        ObjectMapper objectMapper = new ObjectMapper();
        return objectMapper.convertValue(configuration.getConfigurations(), targetType);
    }

    @Override
    public T fromConfigurationKey(Configuration configuration, String key, Class<T> targetType) {
        ObjectMapper objectMapper = new ObjectMapper();
        // If get returns null for the key, convertValue returns null rather than failing.
        return objectMapper.convertValue(configuration.getConfigurations().get(key), targetType);
    }
}

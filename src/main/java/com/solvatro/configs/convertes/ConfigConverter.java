/*
 * Converts a Configuration, either whole or just one of its keys, into an instance of the
 * requested target type.
 */
package com.solvatro.configs.convertes;

import com.solvatro.configs.Configuration;

public interface ConfigConverter<T> {

    T fromConfiguration(Configuration configuration, Class<T> targetType);

    T fromConfigurationKey(Configuration configuration, String key, Class<T> targetType);
}

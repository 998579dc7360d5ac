/*
 * One configuration record: its identifier, read and written as JSON property "id", and a map from
 * setting keys to raw values.
 */
package com.solvatro.configs;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class Configuration {

    @JsonProperty(value = "id")
    private ConfigurationId configurationId;
    private Map<String, Object> configurations;
}

/*
 * Mutable key of a configuration, pairing a country with a module name.
 */
package com.solvatro.configs;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class ConfigurationId {

    private Country country;
    private String module;
}

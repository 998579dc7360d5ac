/*
 * Saves configurations through SaveConfigs and reads them back through GetConfigs, against the
 * local HTTP server that StandIns starts, which keeps each body under its country and module. A
 * read can give the whole configuration, convert it into a type, or convert one of its keys. An
 * unknown module or key reads as empty. A second save to an already read module is not seen by
 * later reads, which the last test pins.
 */
package example;

import static org.assertj.core.api.Assertions.assertThat;

import com.solvatro.configs.Configuration;
import com.solvatro.configs.ConfigurationId;
import com.solvatro.configs.Country;
import com.solvatro.configs.GetConfigs;
import com.solvatro.configs.SaveConfigs;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class ConfigsTest extends ExampleTest {

    @Autowired
    private SaveConfigs saveConfigs;

    @Autowired
    private GetConfigs getConfigs;

    /**
     * Builds a configuration for country BR; OutageTest reuses it.
     */
    static Configuration configuration(String module, Map<String, Object> configurations) {
        ConfigurationId id = new ConfigurationId();
        id.setCountry(Country.BR);
        id.setModule(module);
        Configuration configuration = new Configuration();
        configuration.setConfigurationId(id);
        configuration.setConfigurations(configurations);
        return configuration;
    }

    /**
     * Public mutable fields, so the nested maps can be converted into these classes.
     */
    public static class Limits {
        public int daily;
    }

    public static class Payments {
        public List<String> channels;
        public Limits limits;
    }

    @Test
    void aSavedConfigurationReadsBackConvertedAsAsked() {
        saveConfigs.execute(configuration("payments", Map.of("channels", List.of("pix", "card"), "limits", Map.of("daily", 50))));

        Configuration whole = getConfigs.byCountryAndModule("BR", "payments").orElseThrow();
        assertThat(whole.getConfigurationId().getCountry()).isEqualTo(Country.BR);
        assertThat(whole.getConfigurationId().getModule()).isEqualTo("payments");
        // The nested map {daily: 50} under limits ends up as Payments.limits.daily = 50.
        assertThat(getConfigs.getAndConvert("BR", "payments", Payments.class).orElseThrow().limits.daily)
                .isEqualTo(50);
        assertThat(getConfigs.getByKeyAndConvert("BR", "payments", "limits", Limits.class).orElseThrow().daily)
                .isEqualTo(50);
        assertThat(getConfigs.<List<String>>getSimpleConfigAndConvert("BR", "payments", "channels"))
                .contains(List.of("pix", "card"));
        // A key missing from the saved map gives an empty Optional, not an exception.
        assertThat(getConfigs.getByKeyAndConvert("BR", "payments", "fees", Limits.class)).isEmpty();
        assertThat(getConfigs.getSimpleConfigAndConvert("BR", "payments", "fees")).isEmpty();
    }

    @Test
    void anUnknownModuleReadsEmpty() {
        assertThat(getConfigs.byCountryAndModule("BR", "unknown")).isEmpty();
    }

    @Test
    void theCacheAnswersAfterTheFirstRead() {
        saveConfigs.execute(configuration("cached", Map.of("version", 1)));
        assertThat(getConfigs.<Integer>getSimpleConfigAndConvert("BR", "cached", "version")).contains(1);

        saveConfigs.execute(configuration("cached", Map.of("version", 2)));

        // Still 1: the first read is answered from the cache, so the second save does not reach
        // later reads.
        assertThat(getConfigs.<Integer>getSimpleConfigAndConvert("BR", "cached", "version")).contains(1);
    }
}

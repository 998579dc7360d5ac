package example;

import static org.assertj.core.api.Assertions.assertThat;

import com.solvatro.toggles.GetEnabledToggles;
import com.solvatro.toggles.IsFeatureEnabled;
import com.solvatro.toggles.ToggleContext;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.TestPropertySource;

/** The services' URLs point at a closed port on this machine: the fallbacks answer. */
@TestPropertySource(properties = {"feign.toggles.url=http://localhost:1"})
class OutageTest extends ExampleTest {

    @Autowired
    private GetEnabledToggles getEnabledToggles;

    @Autowired
    private IsFeatureEnabled isFeatureEnabled;

    @Test
    void noToggleIsEnabled() {
        ToggleContext brazil = ToggleContext.builder().country("BR").build();

        assertThat(getEnabledToggles.execute(brazil)).isEmpty();
        assertThat(isFeatureEnabled.execute(brazil, "PIX")).isFalse();
    }
}

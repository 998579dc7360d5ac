/*
 * With every remote call failing to connect, checks what each bean does instead. Toggles report
 * none enabled, configuration reads give empty while saves throw, an e-mail reports failure and a
 * WhatsApp send returns without throwing. @TestPropertySource gives this class a Spring context
 * separate from the other tests.
 */
package example;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.solvatro.communication.EmailInput;
import com.solvatro.communication.SendEmail;
import com.solvatro.communication.SendWhatsApp;
import com.solvatro.communication.WhatsAppMessage;
import com.solvatro.configs.GetConfigs;
import com.solvatro.configs.SaveConfigs;
import com.solvatro.toggles.GetEnabledToggles;
import com.solvatro.toggles.IsFeatureEnabled;
import com.solvatro.toggles.ToggleContext;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.TestPropertySource;

/** The services' URLs point at a closed port on this machine: the fallbacks answer. */
@TestPropertySource(properties = {"feign.toggles.url=http://localhost:1", "feign.configs.url=http://localhost:1",
        "feign.communication.url=http://localhost:1"})
class OutageTest extends ExampleTest {

    @Autowired
    private GetEnabledToggles getEnabledToggles;

    @Autowired
    private IsFeatureEnabled isFeatureEnabled;

    @Autowired
    private GetConfigs getConfigs;

    @Autowired
    private SaveConfigs saveConfigs;

    @Autowired
    private SendEmail sendEmail;

    @Autowired
    private SendWhatsApp sendWhatsApp;

    @Test
    void noToggleIsEnabled() {
        ToggleContext brazil = ToggleContext.builder().country("BR").build();

        assertThat(getEnabledToggles.execute(brazil)).isEmpty();
        assertThat(isFeatureEnabled.execute(brazil, "PIX")).isFalse();
    }

    @Test
    void configurationsReadEmptyAndCannotBeSaved() {
        assertThat(getConfigs.getAndConvert("BR", "unreachable", Map.class)).isEmpty();
        // Saving has no quiet fallback: the failure comes out as an unchecked exception.
        assertThatThrownBy(() -> saveConfigs.execute(ConfigsTest.configuration("unreachable", Map.of("daily", 1))))
                .isInstanceOf(RuntimeException.class);
    }

    @Test
    void anEmailFailsAndAWhatsAppMessageDoesNotThrow() {
        // Even a valid recipient fails, because no server answers.
        assertThat(sendEmail.send(EmailInput.builder().to("ana@example.com").build()).isFailed()).isTrue();
        // An empty message is enough; returning without an exception is the whole check.
        sendWhatsApp.send(new WhatsAppMessage());
    }
}

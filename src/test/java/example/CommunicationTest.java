/*
 * Sends an e-mail and a WhatsApp message through the injected communication beans to the local
 * HTTP server that StandIns starts. Each test then checks what that server answered and what it
 * kept in StandIns.OUTBOX. OUTBOX is static and shared by every test in the JVM, so the checks use
 * anySatisfy instead of counting or indexing entries.
 */
package example;

import static org.assertj.core.api.Assertions.assertThat;

import com.solvatro.communication.EmailInput;
import com.solvatro.communication.EmailOutput;
import com.solvatro.communication.SendEmail;
import com.solvatro.communication.SendWhatsApp;
import com.solvatro.communication.WhatsAppMessage;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import standins.StandIns;

class CommunicationTest extends ExampleTest {

    @Autowired
    private SendEmail sendEmail;

    @Autowired
    private SendWhatsApp sendWhatsApp;

    @Test
    void anEmailIsSent() {
        EmailOutput output = sendEmail.send(EmailInput.builder().to("ana@example.com").subject("Welcome")
                .templateName("welcome").data(Map.of("name", "Ana")).build());

        assertThat(output.isFailed()).isFalse();
        assertThat(output.getTo()).isEqualTo("ana@example.com");
        // The server fills from with StandIns.SENDER; the input sets no sender.
        assertThat(output.getFrom()).isEqualTo(StandIns.SENDER);
        assertThat(output.getData()).isEqualTo(Map.of("name", "Ana"));
        // The input sets no html flag, yet the request that reached the server carries html true,
        // so the send path adds it.
        assertThat(StandIns.OUTBOX).anySatisfy(sent -> assertThat(sent.path("html").asBoolean()).isTrue());
    }

    @Test
    void anEmailWithoutRecipientFails() {
        // The server answers 400 for an empty recipient, and send turns that into a failed output
        // instead of throwing.
        assertThat(sendEmail.send(EmailInput.builder().to("").subject("Welcome").build()).isFailed()).isTrue();
    }

    @Test
    void aWhatsAppMessageArrivesInTheOutbox() {
        WhatsAppMessage message = new WhatsAppMessage();
        message.setIdentifier("5511999990000");
        message.setTemplate("order_shipped");
        message.setParams(List.of("Ana", "42"));

        sendWhatsApp.send(message);

        assertThat(StandIns.OUTBOX).anySatisfy(sent -> {
            assertThat(sent.path("identifier").asText()).isEqualTo("5511999990000");
            assertThat(sent.path("template").asText()).isEqualTo("order_shipped");
            // The params list goes out as a JSON array of strings, kept in order.
            assertThat(sent.path("params").toString()).isEqualTo("[\"Ana\",\"42\"]");
        });
    }
}

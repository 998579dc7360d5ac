/*
 * Logs each email request at debug level, then passes it to the communication gateway and returns
 * the gateway's result. When the call fails, this is the fallback's output with failed set.
 */
package com.solvatro.communication;

import com.solvatro.communication.gateways.CommunicationClientGateway;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Component;

@Slf4j
@Component
@AllArgsConstructor
public class SendEmail {

    private final CommunicationClientGateway communicationClient;

    public EmailOutput send(EmailInput emailInput) {
        log.debug("Sending email: {}", emailInput);
        return communicationClient.sendEmail(emailInput);
    }
}

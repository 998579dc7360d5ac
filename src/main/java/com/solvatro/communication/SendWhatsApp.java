/*
 * Sends a WhatsApp message through the communication gateway after logging it at debug level as
 * JSON. The send gives no result to the caller.
 */
package com.solvatro.communication;

import com.solvatro.communication.gateways.CommunicationClientGateway;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Component;

@Slf4j
@Component
@AllArgsConstructor
public class SendWhatsApp {

    private final CommunicationClientGateway communicationClient;
    private final ObjectMapper om;

    public void send(WhatsAppMessage msg) {
        // Serialization runs only for the log line, even when debug is off; if it fails, the error
        // is logged and the message is still sent.
        try {
            log.debug("Sending whatsApp msg: {}", om.writeValueAsString(msg));
        } catch (JsonProcessingException e) {
            log.error(e.getMessage(), e);
        }
        communicationClient.sendWatsApp(msg);
    }
}

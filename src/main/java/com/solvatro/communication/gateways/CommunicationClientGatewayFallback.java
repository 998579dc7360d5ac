/*
 * Supplies the Hystrix fallback for the communication client. Each failure makes a new gateway
 * that holds the cause and logs it.
 */
package com.solvatro.communication.gateways;

import com.solvatro.communication.EmailInput;
import com.solvatro.communication.EmailOutput;
import com.solvatro.communication.WhatsAppMessage;

import feign.hystrix.FallbackFactory;

import lombok.extern.slf4j.Slf4j;

@Slf4j
public class CommunicationClientGatewayFallback implements FallbackFactory<CommunicationClientGateway> {

    @Override
    public CommunicationClientGateway create(final Throwable t) {
        // sendEmail returns an EmailOutput with failed set to true, so callers can tell a fallback
        // from a real reply. sendWatsApp only logs, so callers see no error at all.
        return new CommunicationClientGateway() {
            @Override
            public EmailOutput sendEmail(EmailInput emailInput) {
                log.error(String.format("Error on send email - %s.", t.getMessage()), t);
                return new EmailOutput(true);
            }

            @Override
            public void sendWatsApp(WhatsAppMessage msg) {
                log.error(String.format("Error on send whatsApp msg - %s.", t.getMessage()), t);
            }
        };
    }
}

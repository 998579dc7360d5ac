/*
 * Feign contract for the communication service: each method POSTs its argument as a JSON body to a
 * fixed path. sendWatsApp returns void, so any response body is ignored.
 */
package com.solvatro.communication.gateways;

import com.solvatro.communication.EmailInput;
import com.solvatro.communication.EmailOutput;
import com.solvatro.communication.WhatsAppMessage;

import feign.Headers;
import feign.RequestLine;

public interface CommunicationClientGateway {

    @RequestLine("POST /communications/email")
    @Headers("Content-Type: application/json")
    EmailOutput sendEmail(EmailInput emailInput);

    @RequestLine("POST /communications/whatsapp/messages")
    @Headers("Content-Type: application/json")
    void sendWatsApp(WhatsAppMessage msg);
}

/*
 * Keeps the SmsApi supplied at construction in a public final field and adds no behaviour.
 */
package ru.dalvoza.platform.gms.sms;

import sms.SmsApi;

public final class SmsRetrieverClient {
    public final SmsApi smsApi;

    public SmsRetrieverClient(SmsApi smsApi) {
        this.smsApi = smsApi;
    }
}

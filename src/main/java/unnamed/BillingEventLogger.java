/*
 * Turns billing activity into ProtoMessage2 log records and passes each to the FlexibleStateHolder
 * in eventSink. Every record carries the EventMessage held in clientInfo, together with one
 * payload: a session, a client, feature, purchase, product or API event, or a billing result. The
 * logging methods catch every Throwable and only warn, so a logging failure never reaches the
 * caller. The same class also serves as a reconnection callback: attach and detach complete a
 * future and then notify the billing client's listener on the main thread. notifyPendingResults
 * fails outstanding results kept in two maps.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.TransportFactory;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * The two fields are untyped and each method casts them to its own role. For logging they are a
 * FlexibleStateHolder and an EventMessage, for attach and detach a BillingFlow (the billing
 * client) and a CallbackToFutureAdapter.Completer, and for notifyPendingResults two maps. A wrong
 * role throws ClassCastException, which the logging methods catch and log.
 */
public final class BillingEventLogger implements ResultCallback4, BillingBroadcastRegistry {
    /**
     * Read by every logging method as the base EventMessage. logBillingEventWithCode and
     * logBillingEventWithCodeAndFlag replace it, so an event code they set stays on all later
     * records.
     */
    public Object clientInfo;
    /**
     * Receives every finished ProtoMessage2 through logBillingEvent.
     */
    public Object eventSink;

    /**
     * Leaves both fields null, so each role must be assigned before a method that casts them is
     * called.
     */
    public BillingEventLogger() {
    }

    /**
     * The first argument goes to eventSink and the second to clientInfo, which is the reverse of
     * the field declaration order.
     */
    public BillingEventLogger(Object obj, Object obj2) {
        this.eventSink = obj;
        this.clientInfo = obj2;
    }

    /**
     * If any step of the transport setup throws, the catch still assigns the holder, so this
     * constructor never throws because of the transport.
     */
    public BillingEventLogger(Context context, EventMessage eventMessage) {
        // Created before the try so that both the success path and the catch path store the same
        // instance in eventSink.
        FlexibleStateHolder flexibleStateHolder = new FlexibleStateHolder();
        try {
            TransportRuntime.initialize(context);
            // Only the DEFAULT priority is used for every record this logger sends.
            TransportFactory createTransport = TransportRuntime.getInstance().newFactory(TransportPriority.DEFAULT);
            Encoding encoding = Encoding.of("proto");
            Logger2 logger2 = new Logger2((byte) 22);
            // Reads the factory's supported encodings through LibraryAccess.get. The same call
            // later supplies the factory's transport context and runtime to SettingsRepository.
            Set set = (Set) LibraryAccess.get(createTransport, createTransport.getClass(), "supportedPayloadEncodings");
            // Requires proto support. Otherwise the IllegalArgumentException on the else branch is
            // caught below and marks the holder frozen.
            if (set.contains(encoding)) {
                flexibleStateHolder.holder = new SettingsRepository((TransportContext) LibraryAccess.get(createTransport, createTransport.getClass(), "transportContext"), encoding, logger2, (TransportRuntime) LibraryAccess.get(createTransport, createTransport.getClass(), "transportInternal"));
            } else {
                throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", encoding, set));
            }
        } catch (Throwable unused) {
            // Without a transport the holder stays disabled.
            flexibleStateHolder.frozen = true;
        }
        // Assigned after the try and catch, so the holder is stored whether or not the transport
        // was built.
        this.eventSink = flexibleStateHolder;
        this.clientInfo = eventMessage;
    }

    /**
     * Completes the future with the reconnection result first. A failure there is only logged, so
     * the listener is still notified.
     */
    @Override
    public void attach(JsonParserState jsonParserState) {
        BillingLog.debug("BillingClient", "Reconnection finished with result: " + jsonParserState.responseCode);
        try {
            ((CallbackToFutureAdapter.Completer) this.clientInfo).set(jsonParserState);
        } catch (Throwable th) {
            BillingLog.warn("BillingClient", "Exception setting completer.", th);
        }
        // Reinterprets eventSink as the billing client. This role is separate from the
        // FlexibleStateHolder role that the logging methods use.
        BillingFlow clientState = (BillingFlow) this.eventSink;
        // A null listener skips notification but still leaves the future completed.
        if (clientState.listener != null) {
            TaskRunnable2 taskRunnable2 = new TaskRunnable2(this, jsonParserState, (byte) 22);
            // On the main thread the runnable runs synchronously. From any other thread it is
            // posted to the client's handler, so the listener is always called on the thread that
            // handler serves.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                taskRunnable2.run();
            } else {
                clientState.handler.post(taskRunnable2);
            }
        }
    }

    /**
     * The first map holds BasePendingResult keys and the second holds TaskCompletionSource keys.
     * Each key's Boolean value decides whether it is affected when z is false.
     */
    public void notifyPendingResults(boolean z, Status status) {
        HashMap map;
        // Copies each map while holding that map's own monitor. The iteration and the callbacks
        // then run without a lock held.
        synchronized ((Map) this.clientInfo) {
            map = new HashMap<>((Map) this.clientInfo);
        }
        HashMap map1;
        synchronized ((Map) this.eventSink) {
            map1 = new HashMap<>((Map) this.eventSink);
        }
        // An entry is acted on when z is true, or when its value is true. For example, z false
        // with value false skips the entry.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if (!z && !(Boolean) entry.getValue()) {
                continue;
            }
            // Throws NullPointerException on a null key before the cast.
            entry.getKey().getClass();
            ((BasePendingResult) entry.getKey()).forceFailureUnlessReady(status);
            return;
        }
        for (Map.Entry entry : (Set<Map.Entry>) map1.entrySet()) {
            if (!z && !(Boolean) entry.getValue()) {
                continue;
            }
            ((TaskCompletionSource) entry.getKey()).trySetException(new StatusException(status));
        }
    }

    /**
     * Uses the current clientInfo unchanged. A ClassCastException from casting it is caught and
     * logged here.
     */
    public void logBillingEvent(SessionBuilder sessionBuilder) {
        try {
            logEventInternal(sessionBuilder, (EventMessage) this.clientInfo);
            return;
        } catch (Throwable th) {
            BillingLog.warn("BillingLogger", "Unable to log.", th);
            return;
        }
    }

    /**
     * Runs when reconnection fails. The future receives SERVICE_DISCONNECTED, and the listener is
     * then notified by the same main-thread rule as attach.
     */
    @Override
    public void detach() {
        BillingLog.debug("BillingClient", "Reconnection attempt failed.");
        // A failure to set the completer is only logged, so the listener is still notified.
        try {
            ((CallbackToFutureAdapter.Completer) this.clientInfo).set(BillingResults.SERVICE_DISCONNECTED);
        } catch (Throwable th) {
            BillingLog.warn("BillingClient", "Exception setting completer.", th);
        }
        // Casts eventSink to the billing client, just as attach does.
        BillingFlow clientState = (BillingFlow) this.eventSink;
        if (clientState.listener != null) {
            BillingRunnable billingRunnable = new BillingRunnable(this, (byte) 0);
            if (Looper.myLooper() == Looper.getMainLooper()) {
                billingRunnable.run();
            } else {
                clientState.handler.post(billingRunnable);
            }
        }
    }

    /**
     * Stamps event code i onto clientInfo and then logs the session. A non-zero j adds a duration
     * to this record only.
     */
    public void logBillingEventWithCode(SessionBuilder sessionBuilder, int i, long j) {
        try {
            MessageBuilder builder = (EventMessageBuilder) ((EventMessage) this.clientInfo).toBuilder();
            builder.ensureMutable();
            EventMessage.setEventCode((EventMessage) builder.message, i);
            EventMessage eventMessage = (EventMessage) builder.build();
            // The coded message is stored back before the duration is applied. Later records
            // therefore keep code i but not duration j.
            this.clientInfo = eventMessage;
            // A j of zero means no duration. For example, i 3 and j 0 logs the coded message as it
            // was stored.
            if (j != 0) {
                EventMessageBuilder builder2 = (EventMessageBuilder) eventMessage.toBuilder();
                builder2.setDuration(j);
                eventMessage = (EventMessage) builder2.build();
            }
            logEventInternal(sessionBuilder, eventMessage);
        } catch (Throwable th) {
            BillingLog.warn("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Logs a copy of the session whose action has its flag set to z. The session passed in is not
     * changed.
     */
    public void logBillingEventWithFlag(SessionBuilder sessionBuilder, long j, boolean z) {
        SessionBuilder updatedSession;
        try {
            // Rebuilds the nested action and then puts it back into a copy of the session.
            // Protobuf-style messages are rebuilt through their builders rather than changed in
            // place.
            MessageBuilder builder = (SessionMessageBuilder) sessionBuilder.toBuilder();
            ActionMessage action = sessionBuilder.getAction();
            MessageBuilder builder2 = (ActionMessageBuilder) action.toBuilder();
            builder2.ensureMutable();
            ActionMessage.setFlag((ActionMessage) builder2.message, z);
            builder.ensureMutable();
            SessionBuilder.setAction((SessionBuilder) builder.message, (ActionMessage) builder2.build());
            updatedSession = (SessionBuilder) builder.build();
        } catch (Throwable th) {
            // A failure while rebuilding the session aborts the call, so no record is sent.
            BillingLog.warn("BillingLogger", "Unable to log.", th);
            return;
        }
        // clientInfo is read but never reassigned here. A non-zero j adds a duration only to the
        // local copy.
        EventMessage eventMessage = (EventMessage) this.clientInfo;
        try {
            if (j != 0) {
                EventMessageBuilder builder3 = (EventMessageBuilder) eventMessage.toBuilder();
                builder3.setDuration(j);
                eventMessage = (EventMessage) builder3.build();
            }
            logEventInternal(updatedSession, eventMessage);
        } catch (Throwable th2) {
            BillingLog.warn("BillingLogger", "Unable to log.", th2);
        }
    }

    /**
     * Combines the two methods above: it stamps code i permanently onto clientInfo, then logs a
     * copy of the session with flag z and an optional duration j.
     */
    public void logBillingEventWithCodeAndFlag(SessionBuilder sessionBuilder, int i, long j, boolean z) {
        SessionBuilder updatedSession;
        try {
            MessageBuilder builder = (EventMessageBuilder) ((EventMessage) this.clientInfo).toBuilder();
            builder.ensureMutable();
            EventMessage.setEventCode((EventMessage) builder.message, i);
            // Stored before the session is rebuilt. If that rebuild then fails, the new code is
            // kept even though nothing is logged.
            this.clientInfo = (EventMessage) builder.build();
            MessageBuilder builder2 = (SessionMessageBuilder) sessionBuilder.toBuilder();
            ActionMessage action = sessionBuilder.getAction();
            MessageBuilder builder3 = (ActionMessageBuilder) action.toBuilder();
            builder3.ensureMutable();
            ActionMessage.setFlag((ActionMessage) builder3.message, z);
            builder2.ensureMutable();
            SessionBuilder.setAction((SessionBuilder) builder2.message, (ActionMessage) builder3.build());
            updatedSession = (SessionBuilder) builder2.build();
        } catch (Throwable th) {
            BillingLog.warn("BillingLogger", "Unable to log.", th);
            return;
        }
        EventMessage eventMessage = (EventMessage) this.clientInfo;
        try {
            if (j != 0) {
                EventMessageBuilder builder4 = (EventMessageBuilder) eventMessage.toBuilder();
                builder4.setDuration(j);
                eventMessage = (EventMessage) builder4.build();
            }
            logEventInternal(updatedSession, eventMessage);
        } catch (Throwable th2) {
            BillingLog.warn("BillingLogger", "Unable to log.", th2);
        }
    }

    /**
     * Wraps the ClientEvent as the key payload next to the current clientInfo, without a duration.
     */
    public void logClientEvent(ClientEvent clientEvent) {
        try {
            ProtoMessage2Builder builder = ProtoMessage2.newBuilder();
            builder.setClient((EventMessage) this.clientInfo);
            builder.ensureMutable();
            ProtoMessage2.setKeyPayload((ProtoMessage2) builder.message, clientEvent);
            ProtoMessage2 protoMessage2 = (ProtoMessage2) builder.build();
            ((FlexibleStateHolder) this.eventSink).logBillingEvent(protoMessage2);
        } catch (Throwable th) {
            BillingLog.warn("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Logs a billing-result update. A null result still produces a record, just without a
     * ResultMessage.
     */
    public void logBillingResult(JsonParserState jsonParserState, long j) {
        MessageBuilder eventBuilder;
        ProtoMessage2Builder builder;
        try {
            eventBuilder = BillingEvent.newBuilder();
            eventBuilder.ensureMutable();
            // The type is 4 and the action is IN_APP_BILLING_RESULT_UPDATE_ACTION. Other methods
            // set different types, for example 2 in logFeatureEvent.
            BillingEvent.setType((BillingEvent) eventBuilder.message, 4);
            BillingActionType actionType = BillingActionType.IN_APP_BILLING_RESULT_UPDATE_ACTION;
            eventBuilder.ensureMutable();
            BillingEvent.setActionType((BillingEvent) eventBuilder.message, actionType);
            // Copies the response code and debug message into a nested ResultMessage only when a
            // result was given.
            if (jsonParserState != null) {
                MessageBuilder resultBuilder = ResultMessage.newBuilder();
                int responseCode = jsonParserState.responseCode;
                resultBuilder.ensureMutable();
                ResultMessage.setResponseCode((ResultMessage) resultBuilder.message, responseCode);
                String debugMessage = jsonParserState.debugMessage;
                resultBuilder.ensureMutable();
                ResultMessage.setDebugMessage((ResultMessage) resultBuilder.message, debugMessage);
                eventBuilder.ensureMutable();
                BillingEvent.setResult((BillingEvent) eventBuilder.message, (ResultMessage) resultBuilder.build());
            }
            builder = ProtoMessage2.newBuilder();
        } catch (Throwable th) {
            BillingLog.warn("BillingLogger", "Unable to log.", th);
            return;
        }
        // The event is built in the first try and the record is assembled in the second, so a
        // failure in either step is logged on its own and ends the call.
        EventMessage eventMessage = (EventMessage) this.clientInfo;
        try {
            // A j of zero sends clientInfo as it is. Any other value adds a duration to a copy and
            // leaves the field unchanged.
            if (j != 0) {
                EventMessageBuilder builder2 = (EventMessageBuilder) eventMessage.toBuilder();
                builder2.setDuration(j);
                eventMessage = (EventMessage) builder2.build();
            }
            builder.setClient(eventMessage);
            builder.ensureMutable();
            ProtoMessage2.setPayload((ProtoMessage2) builder.message, (BillingEvent) eventBuilder.build());
            ProtoMessage2 protoMessage2 = (ProtoMessage2) builder.build();
            ((FlexibleStateHolder) this.eventSink).logBillingEvent(protoMessage2);
        } catch (Throwable th2) {
            BillingLog.warn("BillingLogger", "Unable to log.", th2);
        }
    }

    /**
     * Sends the feature event as the flow of a BillingEvent of type 2, without a duration.
     */
    public void logFeatureEvent(FeatureEvent featureEvent) {
        try {
            ProtoMessage2Builder builder = ProtoMessage2.newBuilder();
            builder.setClient((EventMessage) this.clientInfo);
            MessageBuilder eventBuilder = BillingEvent.newBuilder();
            eventBuilder.ensureMutable();
            // Clears any payload before setting type and flow, so the flow is the only payload on
            // the event.
            BillingEvent.clearPayload((BillingEvent) eventBuilder.message);
            eventBuilder.ensureMutable();
            BillingEvent.setType((BillingEvent) eventBuilder.message, 2);
            eventBuilder.ensureMutable();
            BillingEvent.setFlow((BillingEvent) eventBuilder.message, featureEvent);
            builder.ensureMutable();
            ProtoMessage2.setPayload((ProtoMessage2) builder.message, (BillingEvent) eventBuilder.build());
            ProtoMessage2 protoMessage2 = (ProtoMessage2) builder.build();
            ((FlexibleStateHolder) this.eventSink).logBillingEvent(protoMessage2);
        } catch (Throwable th) {
            BillingLog.warn("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Sends the PurchaseEvent through setClipboardPayload together with the current clientInfo.
     */
    public void logPurchaseEvent(PurchaseEvent purchaseEvent) {
        try {
            FlexibleStateHolder flexibleStateHolder = (FlexibleStateHolder) this.eventSink;
            ProtoMessage2Builder builder = ProtoMessage2.newBuilder();
            builder.setClient((EventMessage) this.clientInfo);
            builder.ensureMutable();
            ProtoMessage2.setClipboardPayload((ProtoMessage2) builder.message, purchaseEvent);
            flexibleStateHolder.logBillingEvent((ProtoMessage2) builder.build());
        } catch (Throwable th) {
            BillingLog.warn("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Does nothing for a null event. Otherwise the event is sent as the status payload.
     */
    public void logProductEvent(ProductEvent productEvent) {
        if (productEvent == null) {
            return;
        }
        try {
            ProtoMessage2Builder builder = ProtoMessage2.newBuilder();
            builder.setClient((EventMessage) this.clientInfo);
            builder.ensureMutable();
            ProtoMessage2.setStatusPayload((ProtoMessage2) builder.message, productEvent);
            ((FlexibleStateHolder) this.eventSink).logBillingEvent((ProtoMessage2) builder.build());
        } catch (Throwable th) {
            BillingLog.warn("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Takes the EventMessage as a parameter so callers can pass a copy with a duration. A null
     * session sends nothing.
     */
    public void logEventInternal(SessionBuilder sessionBuilder, EventMessage eventMessage) {
        if (sessionBuilder == null) {
            return;
        }
        try {
            ProtoMessage2Builder builder = ProtoMessage2.newBuilder();
            builder.setClient(eventMessage);
            builder.ensureMutable();
            ProtoMessage2.setSessionBuilder((ProtoMessage2) builder.message, sessionBuilder);
            ProtoMessage2 protoMessage2 = (ProtoMessage2) builder.build();
            ((FlexibleStateHolder) this.eventSink).logBillingEvent(protoMessage2);
        } catch (Throwable th) {
            BillingLog.warn("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Same pattern as logEventInternal but for an ApiEvent, set with setAudioPayload. A null event
     * sends nothing.
     */
    public void logApiEventInternal(ApiEvent apiEvent, EventMessage eventMessage) {
        if (apiEvent == null) {
            return;
        }
        try {
            ProtoMessage2Builder builder = ProtoMessage2.newBuilder();
            builder.setClient(eventMessage);
            builder.ensureMutable();
            ProtoMessage2.setAudioPayload((ProtoMessage2) builder.message, apiEvent);
            ((FlexibleStateHolder) this.eventSink).logBillingEvent((ProtoMessage2) builder.build());
        } catch (Throwable th) {
            BillingLog.warn("BillingLogger", "Unable to log.", th);
        }
    }
}

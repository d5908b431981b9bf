package backend;

import cct.LogRequest;

import encoders.RequestConfig;

import encoding.EncodingException;

import java.util.HashMap;
import java.util.Map;

import json.JsonEncoderConfig;
import json.ObjectEncoder;
import json.ValueEncoder;

/** Settings for log uploads: the read timeout and the JSON encoders for a LogRequest. */
public final class BackendConfig {

    public final int readTimeout;

    public final RequestConfig dataEncoder;

    public BackendConfig(int readTimeout) {
        this.readTimeout = readTimeout;
        Map<Class<?>, ObjectEncoder<?>> objectEncoders = new HashMap<>();
        objectEncoders.put(LogRequest.class,
                (ObjectEncoder<LogRequest>) (request, context) -> context.add("events", request.events));
        objectEncoders.put(LogRequest.Event.class, (ObjectEncoder<LogRequest.Event>) (event, context) -> context
                .add("timeMs", event.timeMs).add("source", event.source).add("payload", event.payload));
        ObjectEncoder<Object> fallback = (value, context) -> {
            throw new EncodingException("No encoder for " + value.getClass().getName());
        };
        Map<Class<?>, ValueEncoder<?>> valueEncoders = new HashMap<>();
        dataEncoder = new RequestConfig(new JsonEncoderConfig(objectEncoders, valueEncoders, fallback, true));
    }
}

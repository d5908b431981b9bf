package encoders;

import json.JsonEncoderConfig;

/** The encoder settings a request body is written with. */
public final class RequestConfig {

    public final JsonEncoderConfig encoderConfig;

    public RequestConfig(JsonEncoderConfig encoderConfig) {
        this.encoderConfig = encoderConfig;
    }
}

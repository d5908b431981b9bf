package encoders;

/** The encoder settings a request body is written with. */
public final class RequestConfig {

    /** A json.JsonEncoderConfig. */
    public final Object encoderConfig;

    public RequestConfig(Object encoderConfig) {
        this.encoderConfig = encoderConfig;
    }
}

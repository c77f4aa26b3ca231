// Stand-in for the splash ad SDK (ads.sdk): why no ad was shown.
package ads.sdk.core.api;

public class AdError {

    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

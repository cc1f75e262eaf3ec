// Stand-in for the ad service's banner request: it carries nothing.
package ads;

public class AdLoadRequest {
    public AdLoadRequest(Builder builder) {
    }

    public static class Builder {
    }
}

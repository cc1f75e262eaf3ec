// Stand-in for the ad service's start-up callback.
package initialization;

public interface InitializationListener {
    void onInitialized(InitializationState state);
}

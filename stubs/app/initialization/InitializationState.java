// Stand-in for the ad service's start-up state: it carries nothing.
package initialization;

public class InitializationState {
}

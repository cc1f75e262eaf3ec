package item;

/**
 * The result that app.callback.ResultCallback hands back.
 */
public class AbItem {
}

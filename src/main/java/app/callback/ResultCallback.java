/*
 * Callback contract that delivers one AbItem to its implementer through onResult.
 */
package app.callback;

import item.AbItem;

public interface ResultCallback {
  void onResult(AbItem item);
}

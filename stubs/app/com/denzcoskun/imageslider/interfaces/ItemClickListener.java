// Stand-in for the image slider library's item click listener, which the registry does not serve.
package com.denzcoskun.imageslider.interfaces;

/**
 * Declares no methods, unlike the library's listener, which has an onItemSelected callback.
 */
public interface ItemClickListener {
}

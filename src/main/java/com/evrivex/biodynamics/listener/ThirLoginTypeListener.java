/*
 * Callback interface that hands the implementer a platform name as a string.
 */
package com.evrivex.biodynamics.listener;

public interface ThirLoginTypeListener {
   void ThirLoginListener(String platForm);
}

package com.evrivex.biodynamics;

import com.getcapacitor.BridgeActivity;

/**
 * Empty body: all screen behaviour is inherited from Capacitor's BridgeActivity.
 */
public class MainActivity extends BridgeActivity {
}
